package com.dravatro.kit.permission

import app.core.m0_2
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.PluginResultJson

suspend fun StringPluginCoroutineRetry(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    pluginHandler : suspend(String) -> Any?,

    ) {
    // The callback must be non-null. The throw happens before the try, so it is not reported
    // through the bridge.
    val callback = request.callback!!
    try {
        // Params that are not a String throw ClassCastException, and the catch below reports it
        // through sendError.
        val params = request.params as String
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
