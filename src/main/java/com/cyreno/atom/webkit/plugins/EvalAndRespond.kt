/*
 * Invokes a supplied function for a JavaScript call and returns its result through the call's
 * JsCallback. Wrapped JSON text is forwarded directly and Unit becomes a literal undefined. Any
 * other value goes into a CallbackResult built with the Boolean serializer. Exceptions are handed
 * to WebViewBridge2.sendError.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2

class EvalAndRespond(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val callee: () -> Any?
) {
    operator fun invoke() {
        val callback = args.value as JsCallback
        try {
            val result = callee()
            // A ValueWrapper whose text is null falls through to the Unit and CallbackResult
            // branches below.
            if (result is ValueWrapper) {
                val json = result.text
                if (json != null) {
                    callback.dispatchJson(json)
                    return
                }
            }
            if (result === Unit) {
                // Handle Unit case: include explicit "undefined"
                val json = "{ value : undefined }"
                callback.dispatchJson(json)
            } else {
                // Non-Unit result, use CallbackResult serializer
                callback.dispatch(
                    mutableListOf(CallbackResult(result)),
                    CallbackResult.serializer(Boolean.serializer())
                )
            }
        } catch (ex: Exception) {
            WebViewBridge2.sendError(ex, callback)
        }
    }
}
