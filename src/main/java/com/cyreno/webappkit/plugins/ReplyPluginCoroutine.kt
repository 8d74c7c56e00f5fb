/*
 * Awaits the plugin and replies in one of three forms: a ValueWrapper's text as ready JSON,
 * undefined for Unit, otherwise an HttpResponse encoding; Exceptions go to sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper

/** Runs [plugin] with the request's URL and optional configuration and replies to the third argument. */
suspend fun ReplyPluginCoroutine(args: Args3<*, *, *>, bridge: WebViewBridge2, plugin: suspend (String, HttpRequestConfig?) -> Any?) {
    // Cast before the try, so a third argument that is not a JsCallback throws to the caller
    // instead.
    val callback = args.third as JsCallback
    try {
        val result = plugin(args.first as String, args.second as HttpRequestConfig?)
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(HttpResponse.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
