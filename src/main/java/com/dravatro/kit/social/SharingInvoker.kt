package com.dravatro.kit.social

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import app.core.g_2
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2

internal class SharingInvoker(
    internal val request: JsRequest<*, *>,
    internal val bridge: WebViewBridge2,
    internal val callee: SharingMethod.() -> Any
) {
    suspend fun invoke(scope: CoroutineScope) {
        // These casts run before the try block, so a missing or wrongly typed callback throws here
        // and sendError never sees it.
        val jsCallback = request.callback!! as JsCallback
        try {
            val result = callee.invoke(request.target as SharingMethod)
            // A ValueWrapper's text is passed on as JSON unchanged, not serialized again.
            val text = (result as? ValueWrapper)?.text
            when {
                text != null -> jsCallback.dispatchJson(
                    json = text
                )
                // A Unit result tells the page the value is undefined.
                result == Unit -> jsCallback.dispatchJson(
                    json = """{ value : undefined }"""
                )
                else -> jsCallback.dispatch(
                    data = listOf(
                        CallbackResult(
                            result = result
                        )
                    ),
                    serializer = CallbackResult.serializer(g_2)
                )
            }
        } catch (e: Exception) {
            // Exceptions from the callee or from dispatching reach the page as an error through
            // the bridge.
            WebViewBridge2.sendError(e, jsCallback)
        }
    }
}
