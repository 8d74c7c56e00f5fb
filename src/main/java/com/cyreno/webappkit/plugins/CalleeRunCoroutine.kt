package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import com.github.yieldica.jsbridge.model.Callback

private suspend fun calleeRunCoroutine(request: Args1<*>, bridge: WebViewBridge2<*>, callee: () -> Unit) {
    val callback = request.a!! as Callback
    try {
        // Success always reports undefined. Any Exception from the callee goes to sendError
        // instead.
        callee.invoke()
        callback.b("{ value : undefined }")
    } catch (e: Exception) {
        bridge.sendError(e, callback)
    }
}
