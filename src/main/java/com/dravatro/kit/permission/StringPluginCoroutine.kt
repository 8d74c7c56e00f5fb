/*
 * Passes a String request payload to a suspend handler and sends its outcome back through the
 * request's JsCallback. ValueWrapper text goes out as raw JSON, Unit as a fixed undefined-value
 * JSON, and anything else inside a CallbackResult list. Exceptions go to sendError.
 */
package com.dravatro.kit.permission

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

suspend fun StringPluginCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    pluginHandler : suspend(String) -> Any?,

    ) {
    val callback = request.second as JsCallback
    try {
        // Any non-String payload fails this cast, and the catch below reports it.
        val params = request.first as String
        val result = pluginHandler(params)
        (result as? ValueWrapper)?.let {
            // Raw text skips the CallbackResult wrapping, and the return prevents a second
            // dispatch.
            callback.dispatchJson(it.text)
            return
        }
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
