/*
 * Runs a suspend handler on a PermissionParams request and answers through the request's
 * JsCallback exactly once. A ValueWrapper result is sent as its JSON text, and Unit gets a fixed
 * undefined-value JSON. Any other result is wrapped in a CallbackResult list, and any Exception
 * goes to WebViewBridge2.sendError.
 */
package com.dravatro.kit.permission

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

suspend fun PermissionParamsPluginCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    pluginHandler : suspend(PermissionParams) -> Any?,

    ) {
    // This cast sits outside the try, so a wrong callback type propagates to the caller instead of
    // reaching sendError.
    val callback = request.second as JsCallback
    try {
        // A payload of another type throws ClassCastException here, which the catch reports
        // through the callback.
        val params = request.first as PermissionParams
        val result = pluginHandler(params)
        (result as? ValueWrapper)?.let {
            callback.dispatchJson(it.text)
            return
        }
        // The early returns make sure only one response is dispatched per request.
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
