/*
 * Runs a plugin function on the Boolean taken from a bridge request and reports the outcome to the
 * request's JS callback. A ValueWrapper result with text is sent as raw JSON. A Unit result sends
 * a fixed undefined marker. Any other result goes as a one-element CallbackResult list with a
 * Boolean serializer. Exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2
import bridge.model.JsCallback

/**
 * Bridge job for boolean-parameter plugin operations.
 */
class PluginInvokeBooleanJob(
    private val request: JsRequest<*, *>,
    private val host: WebViewBridge2,
    private val plugin: suspend (Boolean) -> Any?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // This is outside the try, so a null or non-callback second element throws to the caller
        // rather than reaching sendError.
        val callback = request.second!! as JsCallback
        try {
            val value = plugin(request.first as Boolean)
            val text = (value as? ValueWrapper)?.text
            when {
                text != null -> callback.dispatchJson(text)
                value === Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    mutableListOf(CallbackResult(value = value)),
                    CallbackResult.serializer(Boolean.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
