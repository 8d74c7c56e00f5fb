package com.cyreno.webappkit.plugins

import app.dispatch.ListUtils2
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
    /**
     * args.first must be a non-null String and args.second an optional HttpRequestConfig. A failed
     * cast is caught like any other Exception.
     */
    suspend fun invoke() {
        val callback = args.callback as JsCallback
        try {
            val result = plugin(
                (args.first ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String,
                args.second as HttpRequestConfig?
            )
            val resultJson = (result as? ValueWrapper)?.text
            // A ValueWrapper's text is sent as raw JSON, Unit becomes undefined, and anything else
            // is serialized as a one-element CallbackResult list.
            when {
                resultJson != null -> callback.dispatch(resultJson)
                result == Unit -> callback.dispatch("{ value : undefined }")
                else -> {
                    callback.dispatchSerialized(
                        ListUtils2.fromArray(arrayOf(CallbackResult(result, null, 2))),
                        CallbackResult.serializer(HttpResponseData.serializer())
                    )
                }
            }
        } catch (e: Exception) {
            owner.sendError(e, callback)
        }
    }
}
