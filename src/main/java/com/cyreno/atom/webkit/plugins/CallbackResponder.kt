/*
 * Runs a bridge method for one JavaScript request and sends what it returns to the request's
 * callback. The method receives the request's first element as a JsCallback, while the second
 * element is the callback that gets the reply.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper

class CallbackResponder(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val callee: (JsCallback) -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val callback = request.second as JsCallback
        try {
            val result = callee.invoke(request.first as JsCallback)
            val wrapper = result as? ValueWrapper
            val raw = wrapper?.text
            // A ValueWrapper with text is sent as ready JSON, a Unit result becomes an undefined
            // value, and anything else is wrapped in CallbackResult and serialized; an exception
            // goes to sendError instead.
            if (raw != null) {
                callback.dispatchJson(raw)
            } else if (result == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                @Suppress("UNCHECKED_CAST")
                callback.dispatch(
                    listOf(CallbackResult(result)),
                    CallbackResult.serializer(String.serializer()) as KSerializer<CallbackResult<Any?>>
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
