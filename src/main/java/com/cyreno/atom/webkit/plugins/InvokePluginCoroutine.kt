package com.cyreno.atom.webkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.nullable
import entity.WebAppManifest

/**
 * Calls a plugin with the first request element and reports its result through the callback in the
 * second element. Results go out in the same three ways as in invokeCallbackPlugin, except that
 * the fallback serializes the result as a nullable WebAppManifest. Exceptions from the cast or the
 * plugin go to sendError.
 */
suspend fun WebViewBridge2.invokePlugin(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend (String) -> Any?
) {

    // A null or non-callback second element throws here, before the try, so it never reaches
    // sendError.
    val callback = request.second!! as JsCallback

    try {
        val args = request.first as String

        val result = plugin(args)

        val text = (result as? ValueWrapper)?.text
        if (text != null) {
            callback.dispatchJson(text)

        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")

        } else {
            callback.dispatch(
                listOf(CallbackResult(result)),
                CallbackResult.serializer(WebAppManifest.serializer().nullable)
            )
        }

    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
