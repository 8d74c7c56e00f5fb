/*
 * Runs a string-taking plugin on a JS request's argument and answers through the request's
 * callback. Wrapped text is sent verbatim, Unit is sent as undefined, and other results are
 * serialized. Exceptions from the argument cast or the plugin are sent through
 * WebViewBridge2.sendError.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class StringBridgeInvoker(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Evaluated before the try, so a missing or non-JsCallback second element throws to the
        // caller.
        val callback = request.second!! as JsCallback
        try {
            val arg = request.first as String

            val ret = plugin.invoke(arg)
            if (ret is ValueWrapper && ret.text != null) {
                callback.dispatchJson(ret.text)
                return
            }
            // Unit 返回值对应 JS 的 undefined
            if (ret == Unit) {
                callback.dispatchJson("{ value : undefined }")
                return
            }
            // The result is serialized with Boolean's serializer inside a one-element
            // CallbackResult list.
            callback.dispatch(
                listOf(CallbackResult<Any?>(value = ret)),
                CallbackResult.serializer(Boolean.serializer())
            )
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
