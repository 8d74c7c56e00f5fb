/*
 * Runs a plain, non-suspending callee for a bridge call and answers the JavaScript callback
 * carried as the call's sole argument. The result decides the reply: ready JSON text is passed
 * through, Unit becomes an undefined marker, and any other value is wrapped in a one-element
 * CallbackResult list.
 */
package com.dravatro.kit.account

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import app.model.UserInfo
import kotlinx.serialization.builtins.nullable

internal suspend fun JsEvaluateCoroutine(
    it: Args1<*>,
    bridge: WebViewBridge2,
    callee: () -> Any?
) {
    // The cast happens before the try, so an argument that is not a callback throws to the caller
    // instead of being reported through sendError.
    val callback: JsCallback = it.first as JsCallback
    try {
        val response: Any? = callee()
        // A wrapper that already holds JSON text is handed over unchanged
        val json: String? = (response as? ValueWrapper)?.text
        when {
            json != null -> {
                callback.dispatchJson(json)
            }
            response == Unit -> {
                callback.dispatchJson("{ value : undefined }")
            }
            else -> {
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
