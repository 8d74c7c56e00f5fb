package com.cyreno.atom.webkit.plugins

import com.github.yieldica.jsbridge.JsBridge
import com.github.yieldica.jsbridge.model.Callback
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper

internal class CallbackInvocation(
    private val request: JsRequest<*, *>,
    private val bridge: JsBridge,
    private val callee: (Callback) -> Any?,
) {
    /**
     * A ValueWrapper's text is sent as raw JSON, and Unit becomes an undefined value. Anything
     * else is wrapped in a one-item CallbackResult list. Any exception is reported on the
     * request's second callback.
     */
    suspend operator fun invoke() {
        val callback = request.second as Callback
        try {
            val value = callee(request.first as Callback)
            when {
                value is ValueWrapper -> {
                    val message = value.text
                    callback.dispatchJson(message)
                }

                value == Unit -> {
                    callback.dispatchJson("{ value : undefined }")
                }

                else -> {
                    callback.sendResult(listOf(CallbackResult(value)))
                }
            }
        } catch (e: Exception) {
            bridge.reportError(e, callback)
        }
    }
}
