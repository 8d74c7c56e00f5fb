package com.dravatro.kit.permission

import app.core.m0_2
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.PluginResultJson

suspend fun PermissionParamsPluginCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    pluginHandler : suspend(PermissionParams) -> Any?,

    ) {
    // A null callback throws outside the try and never reaches sendError.
    val callback = request.callback!!
    try {
        // Params of any other type throw ClassCastException, which the catch reports through
        // sendError.
        val params = request.params as PermissionParams
        val result = pluginHandler(params)
        (result as? PluginResultJson)?.let {
            callback.dispatchJson(it.json)
            return
        }
        if (result is Unit) {
            callback.dispatchJson("{ value : undefined }")
            return
        }
        // 统一封装响应
        callback.dispatch(
            listOf(CallbackResult(result)),
            CallbackResult.serializer(m0_2)
        )
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }

}
