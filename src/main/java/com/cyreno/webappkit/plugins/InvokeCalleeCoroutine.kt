/*
 * Runs a callee for a bridge request and reports the outcome through the request's JsCallback. Any
 * exception is turned into an error reply by WebViewBridge2.sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import com.cyreno.webappkit.ActiveWebApp
import kotlinx.serialization.builtins.ListSerializer

class InvokeCalleeCoroutine(private val request: Args1<*>,
                                    val webBridge: WebViewBridge2,
                                    val callee: () -> Any?
) {
    suspend operator fun invoke() {
        try {
            val result =   callee.invoke()
            // A ValueWrapper's text is treated as ready-made JSON and sent unchanged, and a Unit
            // result sends a fixed undefined value. Anything else is wrapped in CallbackResult and
            // serialized with a list-of-ActiveWebApp serializer.
            val text = (result as? ValueWrapper)?.text
            when {
                text != null -> {
                    (request.callback as JsCallback).dispatchJson(text)
                }
                result == Unit -> {
                    (request.callback as JsCallback).dispatchJson("{ value : undefined }")
                }
                else -> {
                    val convertibleResult = CallbackResult(result)
                    (request.callback as JsCallback).dispatch(listOf(convertibleResult),
                        CallbackResult.serializer(ListSerializer(ActiveWebApp.serializer())))
                }
            }


        } catch (e: Exception) {
            WebViewBridge2.sendError(e, request.callback as JsCallback)
        }
    }
}
