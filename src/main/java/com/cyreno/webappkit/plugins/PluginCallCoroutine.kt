/*
 * Runs a suspending photo-library plugin for a bridge request and reports its result to the
 * request's JavaScript callback. A ValueWrapper's text goes out as ready-made JSON, Unit goes out
 * as an undefined value, and any other result is wrapped as a one-element list of PhotoAsset. An
 * exception is passed to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import app.webbridge.WebViewBridge2

suspend fun <T> PluginCallCoroutine(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend (PhotoLibraryRequest) -> T
) {
    val callback = request.second as JsCallback
    try {
        val s = plugin(request.first as PhotoLibraryRequest)
        ((s as? ValueWrapper)?.text)?.let {
            callback.dispatchJson(it)
            return
        }
        // Unit means the plugin returned nothing, so the page gets a fixed literal.
        if (s == Unit) {
            callback.dispatchJson("{ value : undefined }")
            return
        }
        callback.dispatch(
            listOf(CallbackResult(s)),
            CallbackResult.serializer(ListSerializer(PhotoAsset.serializer()))
        )
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
