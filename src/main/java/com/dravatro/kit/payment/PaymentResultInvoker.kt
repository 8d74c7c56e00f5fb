/*
 * Hands a channel and a PaymentResult to the plugin and replies on the callback in the third
 * argument. It sends raw JSON for a ValueWrapper, undefined for Unit, and otherwise a single
 * PromiseScript in a list.
 */
package com.dravatro.kit.payment

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.serializer

/**
 * args.b carries a PaymentResult into the plugin. The plugin's return value is sent back with the
 * Unit serializer.
 */
internal class PaymentResultInvoker(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (PaymentChannel, PaymentResult) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // Cast before the try, so a bad callback argument throws from invoke and no error is sent
        // to JS.
        val callback = args.third as JsCallback
        try {
            val channel = args.first as PaymentChannel
            val result = args.second as PaymentResult
            val value = plugin.invoke(channel, result)
            val script = (value as? ValueWrapper)?.text
            when {
                script != null -> callback.dispatchJson(script)
                value == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(listOf(PromiseScript(value)), PromiseScript.serializer(Unit.serializer()))
            }
        } catch (error: Exception) {
            // Once the callback is known, failures from the channel and result casts, the plugin
            // or dispatch are reported through it.
            WebViewBridge2.sendError(error, callback)
        }
    }
}
