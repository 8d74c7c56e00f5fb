/*
 * Runs a plugin call from three bridge arguments. The first is the channel, and the second is a JS
 * callback passed to the plugin as its data. The third callback receives the plugin's answer or
 * the error.
 */
package com.dravatro.kit.payment

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.serialization.serializer
import app.webbridge.WebViewBridge2

internal class PaymentCallbackInvoker(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (PaymentChannel, JsCallback) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // This is taken before the try, so a non-JsCallback in args.c fails without any error
        // reaching JS.
        val callback = args.third as JsCallback
        try {
            val channel = args.first as PaymentChannel
            val data = args.second as JsCallback
            val result = plugin.invoke(channel, data)
            val script = (result as? ValueWrapper)?.text
            when {
                script != null -> callback.dispatchJson(script)
                // Unit means the plugin returned nothing, so JS gets an explicit undefined value
                // instead of a serialized Unit.
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(PromiseScript(result)),
                    serializer<PromiseScript<Any?>>()
                )
            }
        } catch (error: Exception) {
            WebViewBridge2.sendError(error, callback)
        }
    }
}
