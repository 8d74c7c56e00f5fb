/*
 * Calls the suspending plugin with the request's first element as a String and returns the result
 * to the JsCallback in the second element. ValueWrapper text is dispatched as JSON, Unit as an
 * undefined-value object, and other values as one CallbackResult encoded with the Boolean
 * serializer. Exceptions are passed to WebViewBridge2.sendError.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.serializer

internal suspend fun callPluginFallback(
    result: JsRequest<*, *>,
    plugin: suspend (String) -> Any?,
) {
    // The callback is read before the try, so a missing one throws to the caller instead of
    // reaching WebViewBridge2.sendError.
    val callback = result.second!! as JsCallback
    try {
        // This local result hides the parameter, and the cast of its first element happens inside
        // the try, so a failed cast reaches sendError.
        val result = plugin(result.first as String)
        val strRes = (result as? ValueWrapper)?.text
        if (strRes != null) {
            (callback).dispatchJson(strRes)
        } else if (result == Unit) {
            (callback).dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(
                listOf(CallbackResult(value = result)),
                CallbackResult.serializer(Boolean.serializer())
            )
        }
    } catch (err: java.lang.Exception) {
        WebViewBridge2.sendError(err, callback)
    }

}
