/*
 * Passes the request's first element as a String to the suspending plugin and answers through the
 * JsCallback in its second element. ValueWrapper text is sent as JSON and Unit as an undefined
 * value. Anything else is sent as one CallbackResult encoded with the Boolean serializer.
 * Exceptions go to WebViewBridge2.sendError.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.serializer

internal suspend fun callPlugin(data: JsRequest<*, *>, plugin: suspend (String) -> Any?) {
    // A missing callback throws before the try, so that failure is not sent through WebViewBridge2.
    val callback = data.second!! as JsCallback
    try {
       // The String cast sits inside the try, so a non-String first element is reported to the
       // callback.
       val result = plugin(data.first as String)
        val strRes = (result as? ValueWrapper)?.text
        if (strRes != null) {
            (callback).dispatchJson(strRes)
        } else if (result == Unit) {
            (callback).dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(listOf(CallbackResult(value = result)), CallbackResult.serializer(Boolean.serializer()))
        }
    } catch (err: java.lang.Exception) {
        WebViewBridge2.sendError(err, callback)
    }

}
