package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer

suspend fun copyFileCoroutine(args: Args3<*, *, *>, bridge: WebViewBridge2, plugin: FilePlugin) {
    // Read before the try, so a failure in either resolve call or in copyTo still reaches
    // sendError with this callback.
    val callback = args.third as JsCallback
    try {
        val src = args.first as String
        val dest = args.second as String
        val source = plugin.resolveFile(src, false)!!
        val target = plugin.resolveFile(dest, true)!!
        // Overwriting deletes the target first, so a copy onto the source itself would lose it.
        if (source.canonicalFile != target.canonicalFile) {
            source.copyTo(target, true)
        } else if (!source.exists()) {
            throw NoSuchFileException(source)
        }
        val result = 0
        if ((result as Any) == Unit) {
            callback.dispatchJson("{ value : undefined }")
        } else {
            callback.dispatch(mutableListOf(CallbackResult(result)), CallbackResult.serializer(Int.serializer()))
        }
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
