package com.dravatro.kit.music

import app.webbridge.WebViewBridge2
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.CallbackResult
import bridge.model.ValueWrapper
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Runs [plugin] with the request's callback and answers through the request's result callback.
 * A [ValueWrapper] result is sent as its text, [Unit] is sent as an undefined value and any
 * other result is encoded as a list of promise scripts. Failures are reported through sendError.
 */
internal suspend fun WebViewBridge2.resolvePromiseScript(
    request: JsRequest<*, *>,
    plugin: suspend (JsCallback) -> Any
) {
    val promiseScriptImpl = request.second as JsCallback
    try {
        // A callback that is not a JsCallback fails this cast, and the exception goes out through
        // sendError below.
        val result = plugin(request.first as JsCallback)
        val deferredJson = (result as? ValueWrapper)?.text
        when {
            // Wrapped text is dispatched as-is, without being encoded again.
            deferredJson != null -> promiseScriptImpl.dispatchJson(deferredJson)
            result != Unit -> {
                // Other values go out as a one-element list; an encoding failure is also reported
                // through sendError.
                promiseScriptImpl.dispatchJson(Json.encodeToString(listOf(CallbackResult(result))))
            }
            else -> promiseScriptImpl.dispatchJson("{ value : undefined }")
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, promiseScriptImpl)
    }
}
