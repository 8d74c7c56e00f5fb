/*
 * Runs a suspend plugin with a URL and optional FetchOptions taken from a three-part argument,
 * then answers the JsCallback in the third slot. ValueWrapper JSON goes out unchanged, and Unit
 * becomes an undefined value. Any exception goes to WebViewBridge2.sendError.
 */
package com.cyreno.atom.webkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import bridge.model.JsCallback
import kotlinx.serialization.builtins.nullable

suspend fun invokePluginTask(args: Args3<*, *, *>, bridge: WebViewBridge2, plugin: suspend (String, FetchOptions?) -> Any?) {
    val (rawUrl, rawOptions, rawCallback) = args
    // A null third argument throws here, before the try, so no reply is sent.
    val callback = rawCallback!! as JsCallback
    try {
        val result = plugin(rawUrl as String, rawOptions as FetchOptions?)
        // A ValueWrapper carries JSON that is passed through unchanged.
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(
                listOf(
                    CallbackResult(value = result)
                ),
                CallbackResult.serializer(FetchResponse.serializer().nullable)
            )
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
