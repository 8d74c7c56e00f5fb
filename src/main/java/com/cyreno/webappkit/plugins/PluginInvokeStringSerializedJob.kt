package com.cyreno.webappkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import pluginhost.PluginHost

/**
 * Bridge job for string-parameter plugin operations whose result is a string.
 */
class PluginInvokeStringSerializedJob(
    private val request: JsRequest<*, *>,
    private val host: PluginHost,
    private val plugin: suspend (String) -> Any?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing callback throws here, outside the try, so host.sendError is not reached.
        val callback = request.callback!!
        try {
            val value = plugin(request.argument as String)
            val text = (value as? ValueWrapper)?.text
            // Wrapper text comes first, then Unit. Other results use the non-null String
            // serializer, unlike PluginInvokeStringJob, which allows null.
            when {
                text != null -> callback.dispatchJson(text)
                value === Unit -> callback.dispatchJson("{ value : undefined }")
                else -> callback.dispatch(
                    mutableListOf(CallbackResult(value = value)),
                    CallbackResult.serializer(String.serializer())
                )
            }
        } catch (e: Exception) {
            host.sendError(e, callback)
        }
    }
}
