/*
 * Adapts a four-argument bridge call to a plugin function. It casts the URL, options and download
 * callback out of Args4, awaits the plugin, and replies through the fourth argument's JsCallback.
 */
package com.cyreno.webappkit.plugins

import bridge.model.Args4
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.serializer

/**
 * Runs a JS handler and replies to its callback.
 * If the handler throws, sends an error. Otherwise encodes the result.
 */
internal class ScriptEvalCoroutine(
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String, HttpRequestConfig?, JsCallback?) -> Any?,
) {
    suspend operator fun invoke(args: Args4<*, *, *, *>) {
        // This cast runs before the try, so a wrong fourth argument throws to the caller instead
        // of reaching sendError.
        val sink = args.fourth as JsCallback
        try {
            val url     = args.first as String
            val options = args.second as HttpRequestConfig?
            val dl      = args.third as JsCallback?

            val result = plugin(url, options, dl)
            // A ValueWrapper with text is sent as raw JSON. Unit becomes an undefined value. Any
            // other result is wrapped in a CallbackResult with a String serializer.
            val asValue = result as? ValueWrapper
            val text = asValue?.text
            if (text != null) sink.dispatchJson(text)
            else if (result == Unit) sink.dispatchJson("{ value : undefined }")
            else sink.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, sink)
        }
    }
}
