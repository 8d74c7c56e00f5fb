package com.zalledex.beebook.jscore

import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.webbridge.WebViewBridge2

/**
 * Runs the plugin and replies with its script text, or with an undefined value when it
 * returns Unit; any failure is reported through the bridge.
 */
class ScriptPromiseContinuation(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (MenuConfiguration, JsCallback) -> Any?
) {
    suspend fun invoke() {
        // This sits outside the try, so a missing or mistyped reply callback throws to the caller instead
        // of going through the bridge.
        val callback = args.third!! as JsCallback
        try {
            val status = plugin(
                args.first as MenuConfiguration,
                args.second as JsCallback
            )

            // A ValueWrapper's text is sent unchanged; any other non-Unit result is JSON-encoded
            // as a one-element list.
            val response = (status as? ValueWrapper)?.text
                ?: if (status != Unit) Json.encodeToString(listOf(CallbackResult(status)))
                else "{ value : undefined }"

            callback.dispatchJson(response)
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
