/*
 * Runs a plugin that takes a JsCallback and reports its outcome to the page through the request's
 * second element. A ValueWrapper result is sent as its raw JSON text, and a Unit result sends an
 * undefined value. Exceptions raised inside the try are reported through WebViewBridge2.sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.serialization.serializer

class PromiseCallbackLambda(
    private val request: JsRequest<*, *>,
    private val owner: WebViewBridge2,
    private val plugin: suspend (JsCallback) -> Any?
) {
    /**
     * request.first must be a JsCallback. Every outcome answers on request.second, and any
     * Exception goes to WebViewBridge2.sendError.
     */
    suspend fun invoke() {
        // This cast sits outside the try, so a second element that is not a JsCallback throws to
        // the caller instead of reaching sendError.
        val callback = request.second as JsCallback
        try {
            val arg = (request.first
                ?: throw NullPointerException("null cannot be cast to non-null type com.github.yieldica.jsbridge.model.Callback")) as JsCallback
            val result = plugin(arg)
            val resultJson = (result as? ValueWrapper)?.text
            if (resultJson != null) {
                callback.dispatchJson(resultJson)
                return
            }
            // A non-Unit result that is not a ValueWrapper never reaches the page as a value. This
            // branch ends in an exception that the catch reports.
            if (result != Unit) {
                listOf(CallbackResult(result, null))
                // 没有可用的 PromiseScript 序列化器，这里总会抛出异常
                serializer<PromiseScript<Any>>()
                throw NullPointerException()
            }
            // Only a Unit result gets here.
            callback.dispatchJson("{ value : undefined }")
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
