/*
 * Runs a plugin that takes a channel and a list of strings from the first two of three bridge
 * arguments. It answers on the callback in the third, sending its result as subscription info.
 */
package com.dravatro.kit.payment

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import app.webbridge.WebViewBridge2

internal class PaymentListInvoker(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (PaymentChannel, List<String>) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // Cast outside the try, so a wrong third argument cannot be reported back to JS.
        val callback = args.third as JsCallback
        try {
            val channel = args.first as PaymentChannel
            // Only the List type is checked here, not the elements: a list holding non-strings
            // passes and fails only where the plugin reads an element.
            val data = args.second as List<String>
            val result = plugin.invoke(channel, data)
            val script = (result as? ValueWrapper)?.text
            when {
                script != null -> callback.dispatchJson(script)
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(PromiseScript(result)),
                    PromiseScript.serializer(ListSerializer(SubscriptionInfo.serializer()))
                )
            }
        } catch (error: Exception) {
            WebViewBridge2.sendError(error, callback)
        }
    }
}
