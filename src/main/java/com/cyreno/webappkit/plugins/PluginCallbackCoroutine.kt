package com.cyreno.webappkit.plugins

import bridge.model.Args4
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import app.webbridge.WebViewBridge2

/**
 * Like PluginInvokeCoroutine2, but the plugin also gets the third argument as a JsCallback, while
 * replies go to the fourth.
 */
class PluginCallbackCoroutine(
    val args: Args4<*, *, *, *>,
    val bridge: WebViewBridge2,
    val plugin: suspend (String, JsonElement?, JsCallback) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // This is outside the try, so a null or non-JsCallback fourth argument is not reported
        // through sendError.
        val callback = args.fourth!! as JsCallback

        try {
            val result = this.plugin.invoke(
                /* name = */ args.first as String,
                /* param = */ args.second as JsonElement?,
                /* callback = */ args.third as JsCallback
            )
            // Unit is tested last here, yet a Unit result still sends the undefined-value literal.
            val text = (result as? ValueWrapper)?.text
            if (text != null) {
                callback.dispatchJson(text)
            } else if (result !== Unit) {
                callback.dispatch(
                    listOf(CallbackResult(
                        value = result
                    )),
                    CallbackResult.serializer(JsonElement.serializer())
                )
            } else {
                callback.dispatchJson("{ value : undefined }")
            }
        } catch (ex: Exception) {
            WebViewBridge2.sendError(
                e = ex,
                callback = callback
            )
        }
    }
}
