/*
 * Calls a plugin with the string and callback from the first two arguments, then reports its
 * result through the third. Text from a ValueWrapper is sent as raw JSON, Unit is sent as an
 * undefined value, and any other result is serialized with a String serializer. Exceptions go to
 * sendError.
 */
package com.cyreno.atom.webkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

suspend fun WebViewBridge2.invokeCallbackPlugin(
    args: Args3<*, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend (String, JsCallback) -> Any?,
) {

    // This cast sits outside the try, so a null or non-callback third argument throws to the
    // caller instead of reaching sendError.
    val callback = args.third!! as JsCallback

    try {
        val argsValue = args.first as String
        val argsCallback = args.second as JsCallback

        val result = plugin(argsValue, argsCallback)

        val text = (result as? ValueWrapper)?.text
        if (text != null) {
            callback.dispatchJson(text)

        } else if (result == Unit) {
            callback.dispatchJson("{ value : undefined }")

        } else {
            callback.dispatch(
                listOf(CallbackResult(result)),
                CallbackResult.serializer(String.serializer())
            )
        }

    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
