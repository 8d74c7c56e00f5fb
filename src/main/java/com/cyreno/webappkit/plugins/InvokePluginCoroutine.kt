/*
 * Awaits a suspending plugin call and answers the JsCallback held in request.value, reporting any
 * exception through WebViewBridge2.sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

internal class InvokePluginCoroutine(private val request: Args1<*>,
                                    val webBridge: WebViewBridge2,
                                    val plugin: suspend () -> Any?
) {
    suspend operator fun invoke() {
        try {
            val result =   plugin()
            // Text from a ValueWrapper goes out as raw JSON, and Unit as a fixed undefined value.
            // Other results are wrapped in CallbackResult and serialized with a Boolean
            // serializer. Because dispatching happens inside the try, serialization failures also
            // reach sendError.
            val text = (result as? ValueWrapper)?.text
            when {
                text != null -> {
                    (request.value as JsCallback).dispatchJson(text)
                }
                result == Unit -> {
                    (request.value as JsCallback).dispatchJson("{ value : undefined }")
                }
                else -> {
                    val convertibleResult = CallbackResult(result)
                    (request.value as JsCallback).dispatch(listOf(convertibleResult),
                        CallbackResult.serializer(Boolean.serializer()))
                }
            }


        } catch (e: Exception) {
            WebViewBridge2.sendError(e, request.value as JsCallback)
        }
    }
}
