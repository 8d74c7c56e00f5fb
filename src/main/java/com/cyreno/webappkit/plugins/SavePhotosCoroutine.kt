/*
 * Passes the photo save requests in request.first to a suspending plugin. It answers the
 * JsCallback in request.second with the result, or with the exception via
 * WebViewBridge2.sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class SavePhotosCoroutine(private val request: JsRequest<*, *>,
                                  val webBridge: WebViewBridge2,
                                  val plugin: suspend (List<PhotoSaveRequest>) -> Any?
) {
    suspend operator fun invoke() {
        try {
            // The list cast is unchecked, so wrongly typed elements fail only when the plugin
            // reads them, which is still inside this try.
            val result =   plugin(request.first as List<PhotoSaveRequest>)
            // Same reply rules as the other bridge calls: raw JSON text, a fixed undefined value
            // for Unit, and otherwise a CallbackResult serialized as a list of strings.
            val text = (result as? ValueWrapper)?.text
            when {
                text != null -> {
                    (request.second as JsCallback).dispatchJson(text)
                }
                result == Unit -> {
                    (request.second as JsCallback).dispatchJson("{ value : undefined }")
                }
                else -> {
                    val convertibleResult = CallbackResult(result)
                    (request.second as JsCallback).dispatch(listOf(convertibleResult),
                        CallbackResult.serializer(ListSerializer(String.serializer())))
                }
            }


        } catch (e: Exception) {
            WebViewBridge2.sendError(e, request.second as JsCallback)
        }
    }
}
