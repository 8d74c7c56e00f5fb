/*
 * Runs a suspending plugin on the request's first element, an optional string, and answers through
 * the callback in its second: wrapper text as raw JSON, Unit as undefined, exceptions via
 * sendError.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper

suspend fun stringPluginResultCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend (String?) -> Any
) {
    val callback = request.second as JsCallback
    try {
        val result = plugin(request.first as String?)
        val text = (result as? ValueWrapper)?.text
        if (text != null) {
            callback.dispatchJson(text)
        } else if (result == Unit) {
            // Unit results are reported to the page as undefined
            callback.dispatchJson("{ value : undefined }")
        } else {
            // Other results are sent as a one-item list whose payload is serialized as
            // PlayerProgress.
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(PlayerProgress.serializer()))
        }
    } catch (error: Exception) {
        WebViewBridge2.sendError(error, callback)
    }
}
