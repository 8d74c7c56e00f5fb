/*
 * Runs a plugin that takes a string and an optional HttpRequestConfig from a three-part argument,
 * and answers on the third part's callback. Raw JSON from a ValueWrapper passes straight through
 * and Unit becomes an undefined value. Any other result is serialized as a one-element list of
 * CallbackResult wrapping an HttpResponse.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper

class ScriptCallbackLambda(
    private val args: Args3<*, *, *>,
    private val owner: WebViewBridge2,
    private val plugin: suspend (String, HttpRequestConfig?) -> Any?
) {
    suspend fun invoke() {
        // This cast is outside the try, so a third part that is not a JsCallback throws to the
        // caller.
        val callback = args.third as JsCallback
        try {
            val result = plugin(
                (args.first ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String,
                args.second as HttpRequestConfig?
            )
            val resultJson = (result as? ValueWrapper)?.text
            when {
                resultJson != null -> callback.dispatchJson(resultJson)
                result == Unit -> callback.dispatchJson("{ value : undefined }")
                else -> {
                    callback.dispatch(
                        listOf(CallbackResult(result)),
                        CallbackResult.serializer(HttpResponse.serializer())
                    )
                }
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
