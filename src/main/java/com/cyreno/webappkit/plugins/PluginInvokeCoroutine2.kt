/*
 * Invokes a plugin with a name from the first argument and optional JSON from the second, then
 * replies to the JsCallback in the third. The result picks one of three replies: raw text from a
 * ValueWrapper, a fixed undefined value for Unit, or the result wrapped in a single-item list of
 * CallbackResult. Any Exception thrown by the plugin, the casts or the dispatch goes to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import app.webbridge.WebViewBridge2

class PluginInvokeCoroutine2(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String, JsonElement?) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // This is outside the try, so a null or non-JsCallback third argument reaches the caller
        // instead of sendError.
        val callback = args.third!! as JsCallback

        try {
            // These casts run inside the try, so a non-String name or a non-JsonElement param is
            // reported through sendError, while a null param is passed on.
            val result = this.plugin.invoke(
                /* name = */ args.first as String,
                /* param = */ args.second as JsonElement?
            )
            val text = (result as? ValueWrapper)?.text
            if (text != null) {
                callback.dispatchJson(text)
            } else if (result === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(
                    listOf(CallbackResult(
                        value = result
                    )),
                    CallbackResult.serializer(
                        ListSerializer(JsonObject.serializer())
                    )
                )
            }
        } catch (ex: Exception) {
            WebViewBridge2.sendError(
                /* exception = */ ex,
                /* callback = */ callback
            )
        }
    }
}
