package com.cyreno.webappkit.plugins

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer

private class InvokePluginCoroutine(private val request: Args1<*>,
                                    val webBridge: WebViewBridge2,
                                    val plugin: suspend () -> Any?
) {
    suspend operator fun invoke() {
        try {
            val result =   plugin()
            val text = (result as? ValueWrapper)?.text
            // Same order as the other bridges; results other than wrapped text or Unit are
            // serialized with the Boolean serializer.
            when {
                text != null -> {
                    request.callback.dispatchJson(text)
                }
                result == Unit -> {
                    request.callback.dispatchJson("{ value : undefined }")
                }
                else -> {
                    val convertibleResult = CallbackResult(result)
                    request.callback.dispatch(listOf(convertibleResult),
                        CallbackResult.serializer(Boolean.serializer()))
                }
            }


        } catch (e: Exception) {
            // Errors are reported to the caller's callback instead of propagating.
            webBridge.sendError(e, request.callback)
        }
    }
}
