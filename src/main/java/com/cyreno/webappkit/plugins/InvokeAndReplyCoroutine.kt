/*
 * Runs a plain function for a bridged JS call and replies through the JS callback held in the
 * request's single argument. Exceptions from the function go to WebViewBridge2.sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper

/** Invokes [callee] and replies to the request's JS callback with its result, or reports the error. */
internal class InvokeAndReplyCoroutine(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val callee: () -> Any
) {
    suspend operator fun invoke() {
        // The cast sits outside the try, so a wrong argument type throws to the caller.
        val callback = args.value as JsCallback
        try {
            val result = callee.invoke()
            // ValueWrapper text goes to JS as raw JSON, and Unit becomes undefined.
            val script = (result as? ValueWrapper)?.text
            if (script != null) {
                callback.dispatchJson(script)
            } else if (result == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(value = result)), CallbackResult.serializer(Boolean.serializer()))
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
