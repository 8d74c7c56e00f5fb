/*
 * Runs a media-choosing plugin for a bridge request, passing it the ChooseMedia in the request's
 * first slot. The result is reported to the JsCallback in the second slot: ValueWrapper text as
 * raw JSON, Unit as a fixed undefined value, anything else in a list of CallbackResult. Any
 * Exception goes to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import app.webbridge.WebViewBridge2

suspend fun runChooseMediaPlugin(
    request: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: suspend (ChooseMedia) -> Any?
) {
    // This cast sits outside the try, so the catch always has a callback to report to.
    val callback = request.second as JsCallback
    try {
        val chooseMedia = request.first as ChooseMedia
        val result = plugin(chooseMedia)
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            val wrappedResult = mutableListOf(CallbackResult(value = result))
            // Any other result must serialize as a list of PhotoResponse.
            callback.dispatch(
                wrappedResult,
                CallbackResult.serializer(ListSerializer(PhotoResponse.serializer()))
            )
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
