/*
 * Reads the current track from MusicPlayer.currentTrackState and sends it to the JavaScript
 * callback in args as a one-element CallbackResult list. Exceptions from reading or dispatching
 * are handed, with the callback, to WebViewBridge2.sendError.
 */
package com.dravatro.kit.music

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import com.dravatro.kit.music.player.MusicPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.nullable
import app.music.model.Track
import app.webbridge.WebViewBridge2

class GetPlayerValueHandler(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val callback = this.args.callback as JsCallback
        try {
            val result = MusicPlayer.currentTrackState.value

            if ((result as Any?) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                // The nullable wrapper lets a state holding no track be sent as a null value
                // inside the CallbackResult.
                callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(Track.serializer().nullable))
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
