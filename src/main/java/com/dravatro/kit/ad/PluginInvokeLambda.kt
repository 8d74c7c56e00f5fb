/*
 * Bridges one JavaScript request to a suspending ad plugin: the request's first part is the
 * AdLoadParams and its second the JsCallback. invoke awaits the plugin and replies with
 * pre-encoded JSON text, an undefined value for Unit, or the result wrapped in a PromiseScript.
 * Any Exception after the callback cast goes to WebViewBridge2.sendError.
 */
package com.dravatro.kit.ad

import app.webbridge.WebViewBridge2
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope

internal class PluginInvokeLambda(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (AdLoadParams) -> Any?
) {
    /**
     * The cast below treats any result that is neither Unit nor a wrapper with text as a
     * LoadAdResult, so that the LoadAdResult serializer can encode it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(s: CoroutineScope) {
        val callback = request.second as JsCallback
        try {
            val m = request.first as AdLoadParams
            val rawJson = plugin(m)

            // Check if it's already JSON-encoded JS code
            val wrapper = rawJson as? ValueWrapper
            val jsCode = wrapper?.text
            if (jsCode != null) {
                callback.dispatchJson(jsCode)
            } else if (rawJson == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                // Wrap raw result in PromiseScript format for JavaScript
                callback.dispatch(
                    listOf(PromiseScript(rawJson)) as List<PromiseScript<LoadAdResult>>,
                    PromiseScript.serializer(LoadAdResult.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
