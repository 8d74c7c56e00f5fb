/*
 * Answers a bridged JS call by awaiting a suspending plugin and replying through the JS callback
 * in the request's single argument. ValueWrapper text goes as raw JSON, Unit as undefined, and any
 * other value inside one CallbackResult.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper

/** Runs the suspending [plugin] and replies to the request's JS callback with its result, or reports the error. */
internal class InvokePluginAndReplyCoroutine(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend () -> Any
) {
    suspend operator fun invoke() {
        val callback = args.value as JsCallback
        try {
            val result = plugin.invoke()
            val script = (result as? ValueWrapper)?.text
            if (script != null) {
                callback.dispatchJson(script)
            } else if (result == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(value = result)), CallbackResult.serializer(Boolean.serializer()))
            }
        } catch (e: Exception) {
            // Exceptions raised while the plugin suspends also land here and are reported through
            // the same callback.
            WebViewBridge2.sendError(e, callback)
        }
    }
}
