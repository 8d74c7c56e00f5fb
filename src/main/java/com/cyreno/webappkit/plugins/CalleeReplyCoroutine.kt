package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

internal fun CalleeReplyCoroutine(args: Args1<*>, bridge: WebViewBridge2, callee: () -> Any?) {
    // Read before the try so a throwing callee is still reported through sendError.
    val callback = args.value as JsCallback
    try {
        val result = callee()
        // a result that already carries JSON text is sent back unchanged
        val json = (result as? ValueWrapper)?.text
        when {
            json != null -> callback.dispatchJson(json)
            // A Unit result gets a fixed undefined reply instead of being serialized.
            result == Unit -> callback.dispatchJson("{ value : undefined }")
            else -> callback.dispatch(mutableListOf(CallbackResult(result)), CallbackResult.serializer(Boolean.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
