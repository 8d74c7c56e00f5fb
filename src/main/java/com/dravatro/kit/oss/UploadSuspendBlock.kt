package com.dravatro.kit.oss

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

internal suspend fun WebViewBridge2.uploadSuspendBlock(
    request: JsRequest<*, *>,
    plugin: suspend (List<UploadItem>) -> List<String>
) {
    // This cast is outside the try, so a wrong callback type throws instead of being reported.
    val callback = request.second as JsCallback
    val result = try {
        // The element type is erased, so a mismatch fails only later. Exceptions from plugin go to
        // the callback.
        plugin(request.first as List<UploadItem>)
    } catch (t: Exception) {
        WebViewBridge2.sendError(t, callback)
        return
    }
    try {
        val text = (result as? ValueWrapper)?.text
        // ValueWrapper text is sent as raw JSON and Unit sends a fixed placeholder. Any other
        // value (the uploaded keys) is sent as a string list, and dispatch errors also go through sendError.
        when {
            text != null -> {
                callback.dispatchJson(text)
            }
            result == Unit -> {
                callback.dispatchJson("{ value : undefined }")
            }
            else -> {
                callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(ListSerializer(String.serializer())))   //包装过的
            }
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
