package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

suspend fun stringPluginCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend (String?) -> Any
) {
    // Cast before the try, so a non-callback second element throws to the caller instead of being
    // reported.
    val callback = request.second as JsCallback
    try {
        // The first element is the player id or null; another type is reported through the callback.
        val result = plugin(request.first as String?)
        val text = (result as? ValueWrapper)?.text
        if (text != null) {
            callback.dispatchJson(text)
        } else if (result == Unit) {
            // Unit results are reported to the page as undefined
            callback.dispatchJson("{ value : undefined }")
        } else {
            // Other results go out as a one-element list.
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
        }
    } catch (error: Exception) {
        WebViewBridge2.sendError(error, callback)
    }
}
