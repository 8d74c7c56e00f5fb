package com.dravatro.kit.audio

import app.core.AnySerializer
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import script.ScriptArgument

private class ObjectPluginCall(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend ScriptArgument?.() -> Any?
) {
    suspend operator fun invoke() {
        val callback = request.b
        try {
            // The request argument, possibly null, becomes the plugin's receiver; a value that is
            // not a ScriptArgument makes the cast throw.
            val result = (request.a as ScriptArgument?).plugin()
            when {
                (result as? ValueWrapper)?.text != null -> {
                    // Text in a ValueWrapper is sent to the callback as raw JSON instead of being
                    // serialized.
                    callback.dispatchJson((result as ValueWrapper).text!!)
                }
                // A Unit result is reported to the page as undefined
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(CallbackResult(result)),
                    CallbackResult.serializer(AnySerializer)
                )
            }
        } catch (e: Exception) {
            // Plugin failures and bad casts both go back through the same callback.
            WebViewBridge2.sendError(e, callback)
        }
    }
}
