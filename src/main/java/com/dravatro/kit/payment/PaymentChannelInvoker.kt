/*
 * Handles a two-part bridge request. The first part is the channel handed to the plugin, and the
 * second is the callback that receives the plugin's result or any error.
 */
package com.dravatro.kit.payment

import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import app.webbridge.WebViewBridge2

internal class PaymentChannelInvoker(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (PaymentChannel) -> Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // Cast before the try, so a second part that is not a callback throws out of invoke rather
        // than reaching sendError.
        val callback = request.second as JsCallback
        try {
            val data = request.first as PaymentChannel
            val result = plugin.invoke(data)
            val script = (result as? ValueWrapper)?.text
            // Results other than a ValueWrapper or Unit are sent as one PromiseScript in a list,
            // serialized as a list of PaymentResult.
            when {
                script != null -> callback.dispatchJson(script)
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(PromiseScript(result)),
                    PromiseScript.serializer(ListSerializer(PaymentResult.serializer()))
                )
            }
        } catch (error: Exception) {
            WebViewBridge2.sendError(error, callback)
        }
    }
}
