/*
 * Runs a plugin function on the request's string argument and sends its result to the request's JS
 * callback in a form chosen by result type; any exception goes to the callback as an error.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

/** Task class that invokes a generic plugin function and dispatches the result to JS. */
internal class PluginInvokeTask(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String?) -> Any?
) {
    suspend operator fun invoke() {
        val callback = request.second as JsCallback
        try {
            val result = plugin(request.first as String)
            // A ValueWrapper's text is sent as raw JSON, so text "[1,2]" reaches JS unchanged.
            val text = (result as? ValueWrapper)?.text
            when {
                text != null -> {
                    callback.dispatchJson(text)
                }
                result == Unit -> {
                    // A Unit result, from a function returning nothing, is sent as an undefined
                    // value.
                    callback.dispatchJson("{ value : undefined }")
                }
                else -> {
                    // Other results go as a one-element CallbackResult list using a String
                    // serializer.
                    callback.dispatch(
                        listOf(CallbackResult(result)),
                        CallbackResult.serializer(String.serializer())
                    )
                }
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
