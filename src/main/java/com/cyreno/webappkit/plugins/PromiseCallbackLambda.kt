package com.cyreno.webappkit.plugins

import app.dispatch.ListUtils2
import app.payment.PaymentUtils
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper

class PromiseCallbackLambda(
    private val request: JsRequest<*, *>,
    private val owner: WebViewBridge2,
    private val plugin: suspend (JsCallback) -> Any?
) {
    /**
     * request.params must be a JsCallback. Every outcome answers on request.callback, and any
     * Exception goes to owner.sendError.
     */
    suspend fun invoke() {
        val callback = request.callback as JsCallback
        try {
            val arg = (request.params
                ?: throw NullPointerException("null cannot be cast to non-null type com.github.yieldica.jsbridge.model.Callback")) as JsCallback
            val result = plugin(arg)
            // A ValueWrapper's text is treated as ready-made JSON and dispatched unchanged.
            val resultJson = (result as? ValueWrapper)?.text
            if (resultJson != null) {
                callback.dispatch(resultJson)
                return
            }
            if (result != Unit) {
                ListUtils2.fromArray(arrayOf(CallbackResult(result, null, 2)))
                // 没有可用的 PromiseScript 序列化器，这里总会抛出异常
                PaymentUtils.forClassName("com.github.yieldica.jsbridge.model.PromiseScript")
                throw NullPointerException()
            }
            // Only a Unit result reaches here, and it resolves to an undefined value.
            callback.dispatch("{ value : undefined }")
        } catch (e: Exception) {
            owner.sendError(e, callback)
        }
    }
}
