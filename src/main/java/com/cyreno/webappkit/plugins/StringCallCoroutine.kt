/*
 * Calls a callee that takes one String with the request's first value and replies to the
 * JsCallback in its second value: as text, as undefined for Unit, or wrapped in a CallbackResult
 * list. Exceptions from the call or the dispatch go to sendError.
 */
package com.cyreno.webappkit.plugins

import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.serializer

class StringCallCoroutine(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val callee: (String) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val callback = request.second!! as JsCallback

        try {
            // A null or non-String first value fails this cast inside the try, so it reaches
            // sendError rather than the callee.
            val result = this.callee.invoke(request.first as String)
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
