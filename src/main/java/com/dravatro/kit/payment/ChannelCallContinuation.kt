/*
 * Runs a no-argument suspend plugin call and returns its outcome to the page through the
 * JsCallback held in the arguments. Any Exception is routed to the bridge's error path instead of
 * being thrown to the caller.
 */
package com.dravatro.kit.payment

import app.webbridge.WebViewBridge2
import bridge.model.JsCallback
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

internal suspend fun channelCallContinuation(
    args: Args1<*>,
    bridge: WebViewBridge2,
    plugin: suspend () -> Any?,
) {
    // The cast happens before the try, so a value that is not a JsCallback throws here and never
    // reaches sendError.
    val callback = args.callback as JsCallback
    try {
        val v = plugin()
        // A wrapped value with text is sent as raw JSON; otherwise the result is serialized
        val text = (v as? ValueWrapper)?.text
        when {
            text != null -> callback.dispatchJson(text)
            v == Unit -> callback.dispatchJson("{ value : undefined }")
            else -> callback.dispatch(
                mutableListOf(CallbackResult(v)),
                CallbackResult.serializer(ListSerializer(serializer<PaymentChannel>()))
            )
        }
    } catch (t: Exception) {
        WebViewBridge2.sendError(t, callback)
    }
}
