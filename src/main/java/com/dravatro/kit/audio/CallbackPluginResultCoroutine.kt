/*
 * Runs a suspending plugin on the first two elements of a three-element argument holder and
 * reports the outcome through the third, a callback: raw JSON for a wrapper with text, undefined
 * for Unit, otherwise a one-item result list, and any exception via sendError.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

suspend fun callbackPluginResultCoroutine(
    args: Args3<*, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend (JsCallback, String?) -> Any
) {
    val callback = args.third as JsCallback
    try {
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
