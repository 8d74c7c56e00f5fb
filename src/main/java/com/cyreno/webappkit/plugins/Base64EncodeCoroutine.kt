package com.cyreno.webappkit.plugins

import android.util.Base64
import app.core.TextSerializer
import io.filewalk.FileUtils
import app.parcel.SerializerUtils
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import java.io.IOException

public suspend fun base64Encode(req: JsRequest<*, *>, bridge: WebViewBridge2, plugin: FilePlugin) {
    val callback = req.plugin as JsCallback
    try {
        val sourceFile = plugin.resolveFile(req.view as String, false)
        val result = try { Base64.encodeToString(FileUtils.readBytes(sourceFile), 0) } catch (e: IOException) { null }
        if (result == null) {
            callback.dispatchJson("{ value : undefined }")
            return
        }
        callback.dispatch(listOf(CallbackResult(result, null, 2)), CallbackResult.Companion.serializer(SerializerUtils.nullable(TextSerializer)))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
        return
    }
}
