/*
 * Calls a suspending plugin with the first two Args3 values as strings and reports the result
 * through the JsCallback in the third. A ValueWrapper with text goes out as raw JSON, and other
 * non-Unit results go out as a CallbackResult list. Thrown exceptions go through
 * WebViewBridge2.sendError.
 */
package com.dravatro.kit.audio

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

internal class StringPluginCall(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String, String) -> Any?
) {
    suspend operator fun invoke() {
        val callback = args.third as JsCallback
        try {
            // A null or non-String argument makes this cast throw, and the catch reports that to
            // the page.
            val result = plugin.invoke(args.first as String, args.second as String)
            when {
                (result as? ValueWrapper)?.text != null -> {
                    callback.dispatchJson((result as ValueWrapper).text!!)
                }
                // A Unit result is reported to the page as undefined
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    listOf(CallbackResult(result)),
                    CallbackResult.serializer(String.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
