package com.cyreno.webappkit.plugins

import bridge.model.Args4
import com.github.yieldica.jsbridge.model.Callback
import bridge.model.CallbackResult
import com.github.yieldica.jsbridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer
import app.webbridge.WebViewBridge2

/**
 * Like PluginInvokeCoroutine2, but the plugin also gets the third argument as a Callback, while
 * replies go to the fourth.
 */
class PluginCallbackCoroutine(
    val args: Args4<*, *, *, *>,
    val bridge: WebViewBridge2,
    val plugin: suspend (String, hg.m_2?, Callback) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // This is outside the try, so a null or non-Callback fourth argument is not reported
        // through sendError.
        val callback = args.fourth!! as Callback

        try {
            val result = this.plugin.invoke(
                /* name = */ args.first as String,
                /* param = */ args.second as hg.m_2?,
                /* callback = */ args.third as Callback
            )
            // Unit is tested last here, yet a Unit result still sends the undefined-value literal.
            val text = (result as? ValueWrapper)?.text
            if (text != null) {
                callback.dispatchJson(text)
            } else if (result !== Unit) {
                // PromiseScript has no compiled serializer, so this throws and ends in sendError
                callback.dispatch(
                    listOf(CallbackResult(
                        value = result
                    )),
                    CallbackResult.serializer(serializer<PromiseScript>())
                )
            } else {
                callback.dispatchJson("{ value : undefined }")
            }
        } catch (ex: Exception) {
            bridge.sendError(
                exception = ex,
                callback = callback
            )
        }
    }
}
