/*
 * Runs a plugin on the Photo list in the request's first slot and reports to the JsCallback in its
 * second. ValueWrapper text is sent as raw JSON and Unit as a fixed undefined value. Any other
 * result goes in a one-element CallbackResult list, and exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

suspend fun runPhotoListPlugin(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend (List<Photo>) -> Any?
) {
    val callback = request.second as JsCallback
    try {
        // Because of type erasure, this cast checks only that the value is a List, not the element
        // types.
        val photos = request.first as List<Photo>
        val result = plugin(photos)
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            val wrappedResult = mutableListOf(CallbackResult(value = result))
            callback.dispatch(wrappedResult, CallbackResult.serializer(ListSerializer(String.serializer())))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
