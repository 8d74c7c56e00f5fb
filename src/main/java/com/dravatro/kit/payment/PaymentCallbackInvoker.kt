package com.dravatro.kit.payment

import bridge.model.Args3
import com.github.yieldica.jsbridge.model.Callback
import com.github.yieldica.jsbridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.serialization.serializer
import webbridge.WebViewBridge

internal class PaymentCallbackInvoker(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge,
    private val plugin: suspend (PaymentChannel, Callback) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // This is taken before the try, so a non-Callback in args.c fails without any error
        // reaching JS.
        val callback = args.c as Callback
        try {
            val channel = args.a as PaymentChannel
            // This second callback goes to the plugin, separate from args.c, which receives this
            // call's result.
            val data = args.b as Callback
            val result = plugin.invoke(channel, data)
            val script = (result as? ValueWrapper)?.value
            when {
                script != null -> callback.dispatchJson(script)
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(PromiseScript(result)),
                    serializer<PromiseScript<Any?>>()
                )
            }
        } catch (error: Exception) {
            bridge.sendError(error, callback)
        }
    }
}
