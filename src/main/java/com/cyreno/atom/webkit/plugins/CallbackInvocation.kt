/*
 * Runs the callee on the request's first element as a callback and reports the result to the
 * second element's callback, with ValueWrapper text sent as raw JSON, Unit sent as a fixed
 * undefined payload and any other value wrapped in a one-item CallbackResult list.
 */
package com.cyreno.atom.webkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper

internal class CallbackInvocation(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val callee: (JsCallback) -> Any?,
) {
    suspend operator fun invoke() {
        // This cast happens before the try block, so if the second element is not a JsCallback,
        // the ClassCastException reaches the caller instead of sendError.
        val callback = request.second as JsCallback
        try {
            val value = callee(request.first as JsCallback)
            when {
                value is ValueWrapper -> {
                    val message = value.text
                    callback.dispatchJson(message)
                }

                value == Unit -> {
                    callback.dispatchJson("{ value : undefined }")
                }

                else -> {
                    callback.dispatch(listOf(CallbackResult(value)), CallbackResult.serializer(UUIDSerializer))
                }
            }
        } catch (e: Exception) {
            // Any Exception from the callee or from a dispatch goes to the same callback as an
            // error.
            WebViewBridge2.sendError(e, callback)
        }
    }
}
