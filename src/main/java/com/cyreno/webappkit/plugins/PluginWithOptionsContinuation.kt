/*
 * Runs a plugin with the String name and Options from Args3 and reports to the JsCallback in the
 * third slot. ValueWrapper text is sent as raw JSON and Unit as a fixed undefined value. Other
 * results are sent as a String-typed CallbackResult list, and exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

suspend fun runPluginWithOptions(
    args: Args3<*, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend (String, Options?) -> Any?
) {
    val callback = args.third as JsCallback
    try {
        val name = args.first as String
        // A null second argument is passed to the plugin as null Options.
        val options = args.second as Options?
        val result = plugin(name, options)
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            val wrappedResult = mutableListOf(CallbackResult(value = result))
            callback.dispatch(wrappedResult, CallbackResult.serializer(String.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
