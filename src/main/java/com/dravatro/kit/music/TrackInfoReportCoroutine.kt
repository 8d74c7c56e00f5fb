package com.dravatro.kit.music

import com.dravatro.kit.music.player.MetadataReader
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import app.music.model.TrackInfo
import app.webbridge.WebViewBridge2

class TrackInfoReportCoroutine(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
) {
    suspend operator fun invoke() {
        // The callback comes from b and is cast before the try, so a bad callback is never
        // reported through the bridge.
        val callback = request.b as JsCallback
        try {
            // A non-String path or a failing metadata read goes to the callback as an error.
            val path = request.a as String
            val value = MetadataReader.readMetadata(path)
            if ((value as Any) == Unit) {
                callback.b("{ value : undefined }")
            } else {
                callback.a(values = listOf(CallbackResult(value)), serializer = CallbackResult.serializer(TrackInfo.serializer()))
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
