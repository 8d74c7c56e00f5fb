/*
 * Runs a plugin that takes no arguments and reports to the JsCallback held in Args1. ValueWrapper
 * text is sent as raw JSON and Unit as a fixed undefined value. Other results are wrapped in a
 * list of CallbackResult, and exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

suspend fun runNoArgPlugin(
    args: Args1<*>,
    bridge: WebViewBridge2,
    plugin: suspend () -> Any?
) {
    val callback = args.callback as JsCallback
    try {
        val result = plugin()
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            val wrappedResult = mutableListOf(CallbackResult(value = result))
            // Other results are encoded with the Boolean serializer.
            callback.dispatch(wrappedResult, CallbackResult.serializer(Boolean.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
