/*
 * Runs the supplied callee and reports its String result to the JavaScript callback held in args;
 * the coroutine scope given to invoke is not used. A ValueWrapper's text goes out as raw JSON,
 * Unit as a literal undefined object, and anything else as a one-element CallbackResult list.
 */
package com.dravatro.kit.music

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class CallFunctionHandler(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val callee: () -> String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast sits outside the try, so a callback of another type throws out of invoke
        // instead of reaching sendError.
        @Suppress("UNCHECKED_CAST")
        val callback = this.args.callback as JsCallback
        try {
            val result = callee()
            val text = (result as? ValueWrapper)?.text

            if (text != null) {
                callback.dispatchJson(text)
            } else if ((result as Any?) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
