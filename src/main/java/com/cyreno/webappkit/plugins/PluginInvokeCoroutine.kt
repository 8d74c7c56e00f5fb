/*
 * Runs a plugin call for JavaScript, taking the arguments and method name from the request's first
 * two elements, and replies through the third element, the callback, with raw JSON, an undefined
 * value or a serialized result.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

suspend fun PluginInvokeCoroutine(
    request: Args3<*, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend (String, String) -> Any?,
) {
    val callback: JsCallback = request.third as JsCallback
    try {
        val args: String = request.first as String
        val methodName: String = request.second as String
        val result: Any?   = plugin.invoke(args, methodName)

        val forUi = if (result is ValueWrapper) {
            result.text
        } else {
            null
        }

        if (forUi != null) {
            callback.dispatchJson(forUi)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            // Every other result, null included, is wrapped in CallbackResult and encoded with the
            // String serializer.
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
