/*
 * Calls the callee; on success the callback gets undefined, on an Exception it gets sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.JsCallback

suspend fun calleeRunCoroutine(request: Args1<*>, bridge: WebViewBridge2, callee: () -> Unit) {
    // A null or non-JsCallback value fails here, before the try, and never reaches sendError.
    val callback = request.value!! as JsCallback
    try {
        callee.invoke()
        callback.dispatchJson("{ value : undefined }")
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
