/*
 * Sends MetadataReader.supportedExtensions to the JavaScript callback in args, then returns. If
 * the value is a ValueWrapper with text, that text is dispatched as raw JSON. Otherwise it is
 * encoded as a one-element CallbackResult list holding a list of strings. Exceptions go, with the
 * callback, to WebViewBridge2.sendError.
 */
package com.dravatro.kit.music

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import com.dravatro.kit.music.player.MetadataReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class GetPlaylistHandler(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val callback = this.args.callback as JsCallback
        try {
            val supportedExtensions = MetadataReader.supportedExtensions
            // The safe cast gives null for a plain list, which makes the code fall through to the
            // serialized branch.
            val result = (supportedExtensions as? ValueWrapper)?.text

            if (result != null) {
                callback.dispatchJson(result)
            } else if ((supportedExtensions as Any) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                // ListSerializer of String encodes the extensions as a JSON array inside the
                // CallbackResult.
                callback.dispatch(
                    listOf(CallbackResult(supportedExtensions)),
                    CallbackResult.serializer(ListSerializer(String.serializer()))
                )
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
