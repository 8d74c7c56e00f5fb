/*
 * Awaits a suspending plugin call and answers the JavaScript callback held in the call's only
 * argument. Each branch returns right after its single dispatch, and exceptions thrown by the call
 * or by dispatching are caught and sent back as an error instead.
 */
package com.dravatro.kit.account

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import app.model.UserInfo
import kotlinx.serialization.builtins.nullable

internal suspend fun PluginEvaluateCoroutine(
    it: Args1<*>,
    bridge: WebViewBridge2,
    plugin: suspend () -> Any?
) {
    val callback: JsCallback = it.first as JsCallback
    try {
        val response: Any? = plugin()
        // A wrapper that already holds JSON text is handed over unchanged
        val json: String? = (response as? ValueWrapper)?.text
        when {
            json != null -> {
                callback.dispatchJson(json)
                return
            }
            response == Unit -> {
                callback.dispatchJson("{ value : undefined }")
                return
            }
            else -> {
                // The serializer treats the wrapped value as a nullable UserInfo, so a null result
                // is still dispatched as a CallbackResult whose value is null.
                callback.dispatch(
                    /* result = */
                    listOf(
                        CallbackResult(
                            value = response
                        )
                    ),
                    /* resultSerializer = */
                    CallbackResult.serializer(
                        UserInfo.serializer().nullable
                    )
                )
                return
            }
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(
            /* error = */
            e,
            /* callback = */
            callback
        )
    }
}
