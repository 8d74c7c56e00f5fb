/*
 * Reads the current MusicPlayer.repeatModeState value and sends its name to the JavaScript
 * callback in args as a one-element CallbackResult list of String. Exceptions from reading or
 * dispatching are handed, with the callback, to WebViewBridge2.sendError.
 */
package com.dravatro.kit.music

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import com.dravatro.kit.music.player.MusicPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class GetPlayerStateHandler(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val callback = this.args.callback as JsCallback
        try {
            // The script receives the text returned by name, not the value object, so it must
            // compare against that string.
            val result: String = MusicPlayer.repeatModeState.value.name

            if ((result as Any) === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(result)), CallbackResult.serializer(String.serializer()))
            }
        } catch (err: Exception) {
            WebViewBridge2.sendError(err, callback)
        }
    }
}
