/*
 * Runs a share call for a JavaScript request and answers the page's callback: the callee is
 * invoked on the request's first element as a ShareTarget, and any Exception is passed to
 * WebViewBridge2.sendError.
 */
package com.dravatro.kit.social

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.serializer
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2

internal class SharingInvoker(
    internal val request: JsRequest<*, *>,
    internal val bridge: WebViewBridge2,
    internal val callee: ShareTarget.() -> Any?
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The !! and the cast sit outside the try, so a missing or mistyped callback throws to the
        // caller instead of being reported.
        val jsCallback = request.second!! as JsCallback
        try {
            val result = callee.invoke(request.first as ShareTarget)
            val text = (result as? ValueWrapper)?.text
            // A ValueWrapper with text is sent as raw JSON; Unit becomes an undefined value;
            // anything else goes out in a CallbackResult list.
            when {
                text != null -> jsCallback.dispatchJson(
                    text
                )
                result == Unit -> jsCallback.dispatchJson(
                    """{ value : undefined }"""
                )
                else -> jsCallback.dispatch(
                    listOf(
                        CallbackResult(
                            value = result
                        )
                    ),
                    CallbackResult.serializer(Boolean.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, jsCallback)
        }
    }
}
