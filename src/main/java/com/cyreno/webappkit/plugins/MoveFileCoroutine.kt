/*
 * Moves a file for a page call: arguments one and two are source and target paths, three the
 * callback that receives the outcome.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer

suspend fun moveFileCoroutine(request: Args3<*, *, *>, bridge: WebViewBridge2, filePlugin: FilePlugin) {
    val callback = request.third!! as JsCallback
    try {
        val sourcePath = request.first as String
        val targetPath = request.second as String
        // A null result from resolving either path throws, and the catch turns that into an error
        // reply.
        filePlugin.resolveFile(sourcePath, false)!!.also {
            val target = filePlugin.resolveFile(targetPath, true)!!
            // When both paths name the same canonical file, nothing is copied or deleted, but a
            // missing file still fails.
            if (it.canonicalFile != target.canonicalFile) {
                it.copyTo(target, true)
                it.delete()
            } else if (!it.exists()) {
                throw NoSuchFileException(it)
            }
        }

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
