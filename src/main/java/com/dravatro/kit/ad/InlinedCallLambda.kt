/*
 * Runs a plugin call whose arguments come as a three-part bundle: the AdLoadParams, a JsCallback
 * passed on to the callee, and a reply callback. invoke calls the callee without suspending and
 * sends its result to the reply in one of three shapes. Any Exception thrown after the reply is
 * read goes to WebViewBridge2.sendError.
 */
package com.dravatro.kit.ad

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer

internal class InlinedCallLambda(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val callee: (AdLoadParams, JsCallback) -> Any?
) {
    suspend fun invoke(s: CoroutineScope) {
        // This is read before the try so the catch can report errors to it. A bad cast here
        // escapes to the caller.
        val reply = args.third as JsCallback
        try {
            val m = args.first as AdLoadParams
            val callback = args.second as JsCallback
            val rawJson = callee(m, callback)

            // Check if it's already JSON-encoded JS code
            val wrapper = rawJson as? ValueWrapper
            val jsCode = wrapper?.text
            // A ValueWrapper whose text is null falls through and is wrapped in a PromiseScript
            // itself.
            if (jsCode != null) {
                reply.dispatchJson(jsCode)
            } else if (rawJson == Unit) {
                reply.dispatchJson("{ value : undefined }")
            } else {
                // Wrap raw result in PromiseScript format for JavaScript
                reply.dispatch(listOf(PromiseScript(rawJson)), serializer<PromiseScript<Any?>>())
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, reply)
        }
    }
}
