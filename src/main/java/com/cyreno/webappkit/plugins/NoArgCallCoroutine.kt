/*
 * Runs a no-argument callee as a coroutine body and sends its result, or any Exception it throws,
 * to the JsCallback held in the first argument.
 */
package com.cyreno.webappkit.plugins

import bridge.model.Args1
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.serializer

class NoArgCallCoroutine(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val callee: () -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast is before the try, so a null or non-JsCallback first argument throws to the
        // caller rather than reaching sendError.
        val callback = args.first!! as JsCallback

        try {
            val result = this.callee.invoke()
            // A ValueWrapper with null text is neither text nor Unit, so it falls to the last
            // branch and is sent as the value itself.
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
                        Int.serializer()
                    )
                )
            }
        } catch (ex: Exception) {
            WebViewBridge2.sendError(
                e = ex,
                callback = callback
            )
        }
    }
}
