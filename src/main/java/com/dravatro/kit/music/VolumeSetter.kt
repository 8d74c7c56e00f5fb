/*
 * Sets the music stream volume from a fraction of maxVolume.
 */
package com.dravatro.kit.music

import android.media.AudioManager
import bridge.model.Args1

class VolumeSetter(
    private val maxVolume: Float,
    private val audioManager: AudioManager,
) : (Args1<Float>) -> Unit {
    override fun invoke(context: Args1<Float>) {
        val value = (context.value as Float).coerceIn(0f, 1f)
        // The fraction is clamped and then truncated: 0.5 with maxVolume 15f gives 7, and 1.3
        // clamps to 1.0 and gives 15; flags of 0 ask for no system volume UI.
        val streamVolume = (value * maxVolume).toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0)
    }
}
