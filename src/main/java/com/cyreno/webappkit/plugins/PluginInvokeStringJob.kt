/*
 * Runs a plugin function on the String from a bridge request and sends its result to the request's
 * JS callback. ValueWrapper text is forwarded as raw JSON and Unit as an undefined marker.
 * Anything else is wrapped in a CallbackResult serialized with a nullable String serializer, so a
 * null result is still encoded. Exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2
import bridge.model.JsCallback

/**
 * Bridge job for string-parameter plugin operations whose result is an optional string.
 */
class PluginInvokeStringJob(
    private val request: JsRequest<*, *>,
    private val host: WebViewBridge2,
    private val plugin: suspend (String) -> Any?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val callback = request.second!! as JsCallback
        try {
            // A first element that is not a String fails this cast inside the try, so it is
            // reported through sendError.
            val value = plugin(request.first as String)
            val text = (value as? ValueWrapper)?.text
            when {
                text != null -> callback.dispatchJson(text)
                value === Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    mutableListOf(CallbackResult(value = value)),
                    CallbackResult.serializer(String.serializer().nullable)
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
