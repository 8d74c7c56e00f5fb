/*
 * Decodes base64 text into bytes, writes them to a file resolved through FilePlugin, and reports 0
 * to the JS callback on success.
 */
package com.cyreno.webappkit.plugins

import android.util.Base64
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

internal class WriteBase64FileCoroutine(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: FilePlugin,
) {
    suspend operator fun invoke() {
        // This cast runs outside the try, so a wrong third argument is not reported through
        // sendError.
        val sink = args.third as JsCallback
        try {
            val base64 = args.first as String
            val path = args.second as String
            // Malformed base64 makes decode throw IllegalArgumentException, which the catch sends
            // as an error.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val file = plugin.resolveFile(path, true)
            // If resolveFile returns null, the !! throws and the failure goes to sendError.
            file!!.writeBytes(bytes)
            sink.dispatch(listOf(CallbackResult(0)), CallbackResult.serializer(Int.serializer()))
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, sink)
        }
    }
}
