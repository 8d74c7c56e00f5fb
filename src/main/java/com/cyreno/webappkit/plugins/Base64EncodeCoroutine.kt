/*
 * Base64-encodes the bytes of the file the request names and sends the text to the request's
 * JavaScript callback. An IOException while reading replies with an undefined value, and other
 * exceptions go to the bridge's error reply.
 */
package com.cyreno.webappkit.plugins

import android.util.Base64
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import java.io.IOException

public suspend fun base64Encode(req: JsRequest<*, *>, bridge: WebViewBridge2, plugin: FilePlugin) {
    val callback = req.second as JsCallback
    try {
        val sourceFile = plugin.resolveFile(req.first as String, false)
        // A null resolved file throws here, outside the IOException catch, so it reaches the error
        // reply instead of the undefined one.
        val result = try { Base64.encodeToString(sourceFile!!.readBytes(), 0) } catch (e: IOException) { null }
        if (result == null) {
            callback.dispatchJson("{ value : undefined }")
            return
        }
        callback.dispatch(listOf(CallbackResult(result, null)), CallbackResult.serializer(String.serializer().nullable))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
        return
    }
}
