/*
 * Invokes a no-argument plugin method on the PaymentChannel held first in the request and reports
 * to the JsCallback held second. Other results go out as a single Boolean wrapped in
 * CallbackResult.
 */
package com.dravatro.kit.payment

import app.webbridge.WebViewBridge2
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.serializer

internal suspend fun channelPaymentContinuation(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend PaymentChannel.() -> Any?,
) {
    val callback = request.second as JsCallback
    try {
        // This cast is inside the try, so a wrong first element is reported through sendError,
        // unlike the callback cast above.
        val channel = request.first as PaymentChannel
        val v = channel.plugin()
        // A wrapped value with text is sent as raw JSON; otherwise the result is serialized
        val text = (v as? ValueWrapper)?.text
        when {
            text != null -> callback.dispatchJson(text)
            v == Unit -> callback.dispatchJson("{ value : undefined }")
            else -> callback.dispatch(
                mutableListOf(CallbackResult(v)),
                CallbackResult.serializer(serializer<Boolean>())
            )
        }
    } catch (t: Exception) {
        WebViewBridge2.sendError(t, callback)
    }
}
