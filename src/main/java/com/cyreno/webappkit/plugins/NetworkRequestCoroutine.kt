/*
 * Calls the suspending plugin with the first argument as a String and the second as a
 * NetworkParameter, then answers the third, the callback: raw JSON from a ValueWrapper, undefined
 * for Unit, otherwise the result as nullable JsonValue; any exception goes to sendError.
 */
package com.cyreno.webappkit.plugins

import app.json.JsonValue
import kotlinx.serialization.serializer
import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import bridge.model.JsCallback
import kotlinx.serialization.builtins.nullable

suspend fun networkRequestCoroutine(request: Args3<*, *, *>, bridge: WebViewBridge2, plugin: suspend (String, NetworkParameter) -> Any?) {
    val callback = request.third!! as JsCallback
    try {
        val result = plugin.invoke(request.first as String, request.second as NetworkParameter)
        // A wrapped value is passed through as raw JSON
        val value = (result as? ValueWrapper)?.text
        if (value != null) {
            callback.dispatchJson(value)
            return
        }
        if (result === Unit) {
            callback.dispatchJson("{ value : undefined }")
            return
        }
        // Null results take this path too, wrapped in a one-element list.
        callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(serializer<JsonValue>().nullable))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
