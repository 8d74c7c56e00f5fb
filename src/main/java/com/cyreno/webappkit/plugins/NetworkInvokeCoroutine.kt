/*
 * Runs a suspending network plugin with the path, parameter and callback from the first three
 * arguments, then replies through the callback in the fourth argument: raw JSON text as is, Unit
 * as an undefined value, anything else wrapped in CallbackResult, and any exception through
 * sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args4
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.serialization.json.JsonElement

internal suspend fun NetworkInvokeCoroutine(
    args: Args4<*, *, *, *>,
    bridge: WebViewBridge2,
    plugin: suspend (path: String, parameter: NetworkParameter, callback: JsCallback) -> Any?
) {
    // Read before the try so a failing plugin can still be answered.
    val callback = args.fourth as JsCallback
    try {
        val result = plugin(args.first as String, args.second as NetworkParameter, args.third as JsCallback)
        // a result that already carries JSON text is sent back unchanged
        val json = (result as? ValueWrapper)?.text
        when {
            json != null -> callback.dispatchJson(json)
            result == Unit -> callback.dispatchJson("{ value : undefined }")
            else -> callback.dispatch(mutableListOf(CallbackResult(result)), CallbackResult.serializer(JsonElement.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
