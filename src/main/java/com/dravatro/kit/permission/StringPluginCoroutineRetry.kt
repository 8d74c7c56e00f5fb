/*
 * Calls a suspend handler once with a String payload and replies on the request's JsCallback. A
 * ValueWrapper result is sent as its JSON text, Unit as a fixed undefined-value JSON, and other
 * values as a serialized CallbackResult list. A thrown Exception is reported through sendError.
 */
package com.dravatro.kit.permission

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

suspend fun StringPluginCoroutineRetry(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    pluginHandler : suspend(String) -> Any?,

    ) {
    // The callback cast is outside the try, so its failure is not sent to sendError.
    val callback = request.second as JsCallback
    try {
        val params = request.first as String
        val result = pluginHandler(params)
        (result as? ValueWrapper)?.let {
            callback.dispatchJson(it.text)
            return
        }
        // The handler returned nothing, so a literal undefined value is sent instead of
        // serializing Unit.
        if (result is Unit) {
            callback.dispatchJson("{ value : undefined }")
            return
        }
        // 统一封装响应
        callback.dispatch(
            listOf(CallbackResult(result)),
            CallbackResult.serializer(Int.serializer()) as KSerializer<CallbackResult<Any?>>
        )
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }

}
