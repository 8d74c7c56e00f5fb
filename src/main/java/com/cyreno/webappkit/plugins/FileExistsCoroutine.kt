/*
 * Answers a JavaScript request asking whether a path exists, sending back a boolean through the
 * request's callback.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import kotlinx.serialization.builtins.serializer
import java.io.File
import java.io.IOException

suspend fun FileExistsCoroutine(
    args: JsRequest<*, *>,
    bridge: WebViewBridge2,
    plugin: FilePlugin,
) {
    val callback: JsCallback = args.second as JsCallback
    try {
        val path: String = args.first as String
        // An IOException while resolving answers false rather than an error, while a null result
        // fails the !! and reaches the outer catch, which sends an error.
        val file: File = try {
            plugin.resolveFile(path, false)!!
        } catch (e: IOException) {
            callback.dispatch(listOf(CallbackResult(false)), CallbackResult.serializer(Boolean.serializer()))
            return
        }
        val exists = file.exists()

        callback.dispatch(listOf(CallbackResult(exists)), CallbackResult.serializer(Boolean.serializer()))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
