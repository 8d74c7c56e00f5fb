package com.dravatro.kit.payment

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import app.core.f2_2
import app.webbridge.WebViewBridge2

/**
 * args.b carries a PaymentResult into the plugin. The plugin's return value is sent back with the
 * f2_2 serializer.
 */
internal class PaymentResultInvoker(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (PaymentChannel, PaymentResult) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        val callback = args.c as JsCallback
        try {
            val channel = args.a as PaymentChannel
            val result = args.b as PaymentResult
            val value = plugin.invoke(channel, result)
            val script = (value as? ValueWrapper)?.value
            when {
                script != null -> callback.dispatchJson(script)
                // The ValueWrapper check runs first, so a wrapped script is always passed on
                // unchanged.
                value == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(listOf(PromiseScript(value)), PromiseScript.serializer(f2_2))
            }
        } catch (error: Exception) {
            WebViewBridge2.sendError(error, callback)
        }
    }
}
