/*
 * Runs the callee and answers the callback with undefined, or with any exception it throws.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.JsCallback

suspend fun calleeInvokeCoroutine(request: Args1<*>, bridge: WebViewBridge2, callee: () -> Unit) {
    // Outside the try, so a bad value throws to the caller.
    val callback = request.value!! as JsCallback
    try {
        callee.invoke()
        callback.dispatchJson("{ value : undefined }")
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
