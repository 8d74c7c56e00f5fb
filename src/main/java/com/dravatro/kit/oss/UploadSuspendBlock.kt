package com.dravatro.kit.oss

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.serializer
import app.webbridge.WebViewBridge2

private suspend inline fun <reified T> WebViewBridge2.uploadSuspendBlock(
    request: JsRequest<*, *>,
    crossinline plugin: suspend (List<UploadItem>) -> T
) {
    // This cast is outside the try, so a wrong callback type throws instead of being reported.
    val callback = request.callback as JsCallback
    val result = try {
        // The element type is erased, so a mismatch fails only later. Exceptions from plugin go to
        // the callback.
        plugin(request.args as List<UploadItem>)
    } catch (t: Exception) {
        sendError(t, callback)
        return
    }
    try {
        val text = (result as? ValueWrapper)?.text
        // ValueWrapper text is sent as raw JSON and Unit sends a fixed placeholder. Any other
        // value is wrapped with T's serializer, and dispatch errors also go through sendError.
        when {
            text != null -> {
                callback.dispatchJson(text)
            }
            result == Unit -> {
                callback.dispatchJson("{ value : undefined }")
            }
            else -> {
                callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(serializer<T>()))   //包装过的
            }
        }
    } catch (e: Exception) {
        sendError(e, callback)
    }
}
