/*
 * Runs a suspending plugin call and reports its result to the JavaScript callback held in args;
 * any exception is sent to that callback as an error instead.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

suspend fun invokePluginCoroutine(args: Args1<*>, bridge: WebViewBridge2, plugin: suspend () -> Any?) {
    val callbackId = args.callback as JsCallback
    try {
        val result = plugin()
        val text = (result as? ValueWrapper)?.text
        // ValueWrapper text is sent as raw JSON, a Unit result as a fixed undefined-value object,
        // and any other result wrapped in a one-item CallbackResult list.
        when {
            text != null -> {
                callbackId.dispatchJson(text)
            }
            result == Unit -> {
                callbackId.dispatchJson("{ value : undefined }")
            }
            else -> {
                callbackId.dispatch(
                    listOf(CallbackResult(result)),
                    CallbackResult.serializer(String.serializer())
                )
            }
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callbackId)
    }
}
