/*
 * Reports the music stream volume to a JavaScript callback as a Float fraction of maxVolume inside
 * a CallbackResult, and sends any exception back to the same callback through
 * WebViewBridge2.sendError.
 */
package com.dravatro.kit.music

import android.media.AudioManager
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class VolumeReportCoroutine(
    private val request: Args1<*>,
    private val bridge: WebViewBridge2,
    private val audioManager: AudioManager,
    private val maxVolume: Float,
) {
    suspend operator fun invoke() {
        val callback = request.value as JsCallback
        try {
            // An Int divided by a Float gives a Float, e.g. level 7 with maxVolume 15f yields
            // about 0.467; a maxVolume of 0f gives Infinity or NaN instead of throwing.
            val value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume
            if ((value as Any) == Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(
                    listOf(CallbackResult(value)),
                    CallbackResult.serializer(Float.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }

}
