/*
 * Resolves a page path through the FilePlugin, deletes the file if it exists, and answers the
 * callback with the Int 0, or with sendError on any exception.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.JsRequest
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer

suspend fun deleteFileCoroutine(request: JsRequest<*, *>, bridge: WebViewBridge2, filePlugin: FilePlugin) {
    val callback = request.second!! as JsCallback
    try {
        val path = request.first as String
        val file = filePlugin.resolveFile(path, false)
        // A missing file still answers 0; a null from resolveFile throws inside the try.
        if (file!!.exists()) file.delete()

        val result = 0
        // A Unit result is reported to the page as undefined
        if ((result as Any) === Unit)
            callback.dispatchJson("{ value : undefined }")
        else
            callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(Int.serializer()))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
