/*
 * Passes the first element of a JsRequest to a suspending plugin function and returns the plugin's
 * ValueWrapper to the callback held in the request's second element. Text from the wrapper is
 * dispatched as raw JSON. Any exception, including one thrown by the plugin, goes to
 * WebViewBridge2.sendError with the reply callback.
 */
package com.dravatro.kit.music

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer
import app.webbridge.WebViewBridge2

class RunPluginHandler(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (JsCallback) -> ValueWrapper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val callback = this.request.second as JsCallback
        try {
            // The first element is also cast to JsCallback, so a request whose first element is
            // not a callback fails here and is reported through sendError.
            val payload = this.request.first as JsCallback
            val result = plugin(payload)
            val text = (result as? ValueWrapper)?.text

            // Non-null text is passed straight to dispatchJson with no serializer applied.
            if (text != null) {
                callback.dispatchJson(text)
            } else if ((result as Any?) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                // Resolving this serializer throws, so such results end up in sendError
                callback.dispatch(listOf(CallbackResult(result)), serializer<CallbackResult<ValueWrapper>>())
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
