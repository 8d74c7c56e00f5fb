/*
 * Runs an argument-free suspending plugin and reports its outcome through the callback in the
 * one-element holder: wrapper text is sent as raw JSON, Unit as undefined, exceptions via
 * sendError.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun pluginInvokeCoroutine(
    args: Args1<*>,
    bridge: WebViewBridge2,
    plugin: suspend () -> Any
) {
    val callback = args.first as JsCallback
    try {
        val result = plugin()
        val text = (result as? ValueWrapper)?.text
        if (text != null) {
            callback.dispatchJson(text)
        } else if (result == Unit) {
            // Unit results are reported to the page as undefined
            callback.dispatchJson("{ value : undefined }")
        } else {
            // Other results go as a one-item list, serialized as a result holding a list of
            // strings.
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(ListSerializer(String.serializer())))
        }
    } catch (error: Exception) {
        WebViewBridge2.sendError(error, callback)
    }
}
