/*
 * Bridges a JS email call. The request's first element is the EmailConfiguration and its second is
 * the JS callback, which receives the suspending plugin's result. ValueWrapper text goes as raw
 * JSON, Unit as undefined, and other results as one CallbackResult with a String serializer.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

/** Runs the email [plugin] with the request's configuration and replies to its JS callback. */
internal class InvokeEmailPluginCoroutine(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (EmailConfiguration) -> Any
) {
    suspend operator fun invoke() {
        val callback = request.second as JsCallback
        try {
            // This cast is inside the try, so a wrong configuration type is reported to JS.
            val config = request.first as EmailConfiguration
            val result = plugin.invoke(config)
            val script = (result as? ValueWrapper)?.text
            if (script != null) {
                callback.dispatchJson(script)
            } else if (result == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(value = result)), CallbackResult.serializer(String.serializer()))
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
