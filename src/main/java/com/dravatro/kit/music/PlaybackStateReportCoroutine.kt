/*
 * Answers a JavaScript callback with the current MusicPlayer playlist, wrapped in a CallbackResult
 * and serialized with a nullable Playlist serializer, so a null playlist still goes out as a
 * result; an exception while reading or dispatching goes back to the same callback through
 * WebViewBridge2.sendError.
 */
package com.dravatro.kit.music

import com.dravatro.kit.music.player.MusicPlayer
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.nullable
import app.music.model.Playlist
import app.webbridge.WebViewBridge2

class PlaybackStateReportCoroutine(
    private val request: Args1<*>,
    private val bridge: WebViewBridge2,
) {
    suspend operator fun invoke() {
        // A wrong type in the argument throws to the caller, because this cast is outside the try.
        val callback = request.value as JsCallback
        try {
            val value = MusicPlayer.playlist
            // The playlist is boxed to Any? and compared with Unit; only on a match is the literal
            // JSON string sent in place of a serialized result.
            if ((value as Any?) == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(
                    listOf(CallbackResult(value)),
                    CallbackResult.serializer(Playlist.serializer().nullable)
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }

}
