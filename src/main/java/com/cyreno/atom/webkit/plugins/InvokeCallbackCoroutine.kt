/*
 * Runs a bridge call and reports its outcome to the JavaScript callback: raw JSON for a
 * ValueWrapper, an undefined value for Unit, and otherwise a wrapped result. Exceptions are sent
 * back as errors.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

internal suspend fun invokeCallback(args: Args1<*>, bridge: WebViewBridge2, callee: () -> Any?) {
    // This runs before the try, so a missing callback or one that is not a JsCallback throws here
    // instead of being reported.
    val callback = args.callback!! as JsCallback
    try {
        val result: Any? = callee()
        val r: String? = (result as? ValueWrapper)?.text
        when {
            r != null -> callback.dispatchJson(r)
            result == Unit -> callback.dispatchJson("{ value : undefined }")
            else -> callback.dispatch(
                listOf(CallbackResult(value = result)),
                CallbackResult.serializer(Boolean.serializer())
            )
        }
    } catch (err: Exception) {
        WebViewBridge2.sendError(err, callback)
    }
}
