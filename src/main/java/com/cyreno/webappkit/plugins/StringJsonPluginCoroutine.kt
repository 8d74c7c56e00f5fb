/*
 * Awaits the plugin and replies one of three ways: a ValueWrapper's text as-is, undefined for
 * Unit, else a JsonElement encoding; thrown Exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.json.JsonElement

/** Runs [plugin] with the request's string and optional JSON arguments and replies to the third argument. */
suspend fun stringJsonPluginCoroutine(args: Args3<*, *, *>, bridge: WebViewBridge2, plugin: suspend (String, JsonElement?) -> Any?) {
    val callback = args.third as JsCallback
    try {
        // A first argument that is not a String, or a second that is neither null nor JsonElement,
        // fails here and so reaches sendError.
        val result = plugin(args.first as String, args.second as JsonElement?)
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(JsonElement.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
