/*
 * Runs a JS bridge call whose arguments are an OauthType and a callback: invoke casts the type,
 * awaits the plugin and lets handleResult encode the result. Raw JSON from a ValueWrapper passes
 * through as is, Unit becomes a fixed literal, and anything else is sent as a one-element list
 * serialized with the JsonObject serializer.
 */
package com.dravatro.kit.account

import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper

/**
 * Runs a one-argument plugin call (OAuth type) and delivers its result to the JS callback.
 */
class OauthPluginContinuation(
    private val args: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (OauthType) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Outside the try because an error can only be reported through this callback.
        val callbackName = args.second as JsCallback

        try {
            val p1 = args.first as OauthType

            val value = plugin(p1)
            handleResult(value, callbackName)
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callbackName)
        }
    }

    private fun handleResult(value: Any?, callbackName: JsCallback) {
        try {
            val json = (value as? ValueWrapper)?.text
            when {
                json != null -> callbackName.dispatchJson(json)
                // Any other value is serialized as a JSON object ({code} for WeChat).
                value === Unit -> callbackName.dispatchJson("{ value : undefined }")
                else -> callbackName.dispatch(
                    listOf(CallbackResult(value)),
                    CallbackResult.serializer(JsonObject.serializer())
                )
            }
        } catch (e: Exception) {
            // Also catches serialization failures, such as a result that is not a JsonObject
            // reaching the else branch.
            WebViewBridge2.sendError(e, callbackName)
        }
    }
}
