package com.dravatro.kit.music

import com.dravatro.kit.music.player.MetadataReader
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import app.music.model.TrackMetadata
import app.webbridge.WebViewBridge2

class TrackInfoReportCoroutine(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
) {
    suspend operator fun invoke() {
        // The callback comes from the second argument and is cast before the try, so a bad callback is never
        // reported through the bridge.
        val callback = request.second as JsCallback
        try {
            // A non-String path or a failing metadata read goes to the callback as an error.
            val path = request.first as String
            val value = MetadataReader.readMetadata(path)
            if ((value as Any) == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(value)), CallbackResult.serializer(TrackMetadata.serializer()))
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
