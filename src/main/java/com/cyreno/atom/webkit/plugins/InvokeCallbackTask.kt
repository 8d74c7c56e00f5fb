package com.cyreno.atom.webkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import bridge.model.JsCallback
import kotlinx.serialization.builtins.nullable

/**
 * args holds target, id and the reply callback; a null reply callback throws here, outside the
 * try, so nothing is reported.
 */
fun invokeCallbackTask(args: Args3<*, *, *>, bridge: WebViewBridge2, callee: (JsCallback, Long) -> Any?) {
    val (target, id, rawCallback) = args
    val callback = rawCallback!! as JsCallback
    try {
        // A non-JsCallback target or non-Long id throws inside the try and reaches the reply
        // callback as an error.
        val result = callee(target as JsCallback, id as Long)
        // A ValueWrapper carries JSON that is passed through unchanged.
        val json = (result as? ValueWrapper)?.text
        if (json != null) {
            callback.dispatchJson(json)
        } else if (result == Unit) {
            // A Unit result has nothing to serialize, so a fixed undefined value is sent instead.
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(
                listOf(
                    CallbackResult(value = result)
                ),
                CallbackResult.serializer(UUIDSerializer.nullable)
            )
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
