/*
 * Calls a plugin method on the PaymentChannel in the first argument, passing it the string list
 * from the second, and answers the JsCallback in the third. Text, Unit and other results are sent
 * back the same way as in the single-call helper.
 */
package com.dravatro.kit.payment

import app.webbridge.WebViewBridge2
import bridge.model.JsCallback
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

internal suspend fun channelListCallContinuation(
    args: Args3<*, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend PaymentChannel.(List<String>) -> Any?,
) {
    val callback = args.third as JsCallback
    try {
        val channel = args.first as PaymentChannel
        // This cast only checks for a List, so a list holding non-String elements fails later,
        // where its elements are read.
        val v = channel.plugin(args.second as List<String>)
        // A wrapped value with text is sent as raw JSON; otherwise the result is serialized
        val text = (v as? ValueWrapper)?.text
        when {
            text != null -> callback.dispatchJson(text)
            v == Unit -> callback.dispatchJson("{ value : undefined }")
            else -> callback.dispatch(
                mutableListOf(CallbackResult(v)),
                CallbackResult.serializer(ListSerializer(serializer<ProductDetails>()))
            )
        }
    } catch (t: Exception) {
        WebViewBridge2.sendError(t, callback)
    }
}
