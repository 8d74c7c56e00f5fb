package com.dravatro.kit.music

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import com.dravatro.kit.music.player.MetadataReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class IsSupportedExtensionHandler(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val callback = this.request.second as JsCallback
        try {
            val url = this.request.first as String

            val supportedExtensions = MetadataReader.supportedExtensions
            // Drops any query or fragment, then takes the text after the last dot, lowercased:
            // "Song.MP3" gives "mp3", a name with no dot is used whole, and "a.mp3?x=1" gives "mp3".
            val extension = url.substringBefore('#').substringBefore('?').lowercase().substringAfterLast(".")
            // This matches only if supportedExtensions stores the lowercase form.
            val isSupported: Boolean = supportedExtensions.contains(extension)

            if ((isSupported as Any) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(isSupported)), CallbackResult.serializer(Boolean.serializer()))
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
