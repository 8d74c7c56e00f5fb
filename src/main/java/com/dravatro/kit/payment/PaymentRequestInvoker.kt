/*
 * Passes a channel and a PaymentRequest from three bridge arguments to the plugin and answers on
 * the callback in the third. A ValueWrapper result is returned as raw JSON, Unit as undefined, and
 * any other value as a single PromiseScript in a list, serialized as a PaymentResult.
 */
package com.dravatro.kit.payment

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2

internal class PaymentRequestInvoker(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (PaymentChannel, PaymentRequest) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // This cast is outside the try, so if args.c is not a JsCallback the error cannot be sent
        // back through it.
        val callback = args.third as JsCallback
        try {
            val channel = args.first as PaymentChannel
            val request = args.second as PaymentRequest
            val result = plugin.invoke(channel, request)
            // 插件直接返回脚本时原样回传
            val script = (result as? ValueWrapper)?.text
            when {
                script != null -> callback.dispatchJson(script)
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(PromiseScript(result)),
                    PromiseScript.serializer(PaymentResult.serializer())
                )
            }
        } catch (error: Exception) {
            // Exceptions from the channel and request casts, the plugin and the dispatch calls all
            // end here.
            WebViewBridge2.sendError(error, callback)
        }
    }
}
