/*
 * Reads MusicPlayer.playingState and sends its Boolean to the JavaScript callback in args as a
 * one-element CallbackResult list, encoded with the Boolean serializer. Any exception raised while
 * reading or dispatching is handed, with the callback, to WebViewBridge2.sendError.
 */
package com.dravatro.kit.music

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import com.dravatro.kit.music.player.MusicPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class GetFlagOneHandler(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val callback = this.args.callback as JsCallback
        try {
            // Only the value at the moment of the call is sent; later changes are not pushed by
            // this handler.
            val result: Boolean = MusicPlayer.playingState.value

            if ((result as Any) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(Boolean.serializer()))
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
