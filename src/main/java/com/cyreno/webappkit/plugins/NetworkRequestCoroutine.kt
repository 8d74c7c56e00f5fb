package com.cyreno.webappkit.plugins

import app.json.JsonValue
import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import bridge.model.JsCallback
import kotlinx.serialization.builtins.nullable

private suspend fun networkRequestCoroutine(request: Args3<*, *, *>, bridge: WebViewBridge2, plugin: suspend (String, NetworkParameter) -> Any?) {
    val callback = request.c!! as JsCallback
    try {
        val result = plugin.invoke(request.a as String, request.b as NetworkParameter)
        // A wrapped value is passed through as raw JSON
        val value = (result as? ValueWrapper)?.value
        if (value != null) {
            callback.b(value)
            return
        }
        // Unit maps to undefined, not null.
        if (result === Unit) {
            callback.b("{ value : undefined }")
            return
        }
        // Any other result, null included, is wrapped in CallbackResult as a nullable JsonValue.
        callback.a(listOf(CallbackResult(result)), CallbackResult.serializer(JsonValue.serializer().nullable))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
