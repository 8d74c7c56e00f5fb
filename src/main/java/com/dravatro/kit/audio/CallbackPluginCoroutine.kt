/*
 * Runs a suspending plugin on a callback and an optional string from a three-element holder, then
 * sends its result, or any exception via sendError, to the third element's callback.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

suspend fun callbackPluginCoroutine(
    args: Args3<*, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend (JsCallback, String?) -> Any
) {
    val callback = args.third as JsCallback
    try {
        // A second element that isn't a String throws inside the try and is reported as an error.
        val result = plugin(args.first as JsCallback, args.second as String?)
        val text = (result as? ValueWrapper)?.text
        if (text != null) {
            callback.dispatchJson(text)
        } else if (result == Unit) {
            // Unit results are reported to the page as undefined
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
        }
    } catch (error: Exception) {
        WebViewBridge2.sendError(error, callback)
    }
}
