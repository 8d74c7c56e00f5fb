package com.dravatro.kit.permission

import app.core.m0_2
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.PluginResultJson

suspend fun StringPluginCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    pluginHandler : suspend(String) -> Any?,

    ) {
    // A null callback throws here, outside the try, so sendError never sees it.
    val callback = request.callback!!
    try {
        val params = request.params as String
        // The result is checked in order: prebuilt JSON passes through unwrapped, Unit sends a
        // fixed literal, and anything else is wrapped in CallbackResult.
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
