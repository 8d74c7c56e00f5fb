package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

/** Runs [plugin] with the request's first callback (the page's listener) and replies to the second. */
suspend fun HandlerRegisterCoroutine(request: JsRequest<*, *>, bridge: WebViewBridge2, plugin: suspend (JsCallback) -> Any?) {
    val callback = request.second as JsCallback
    try {
        val result = plugin(request.first as JsCallback)
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
