package com.dravatro.kit.music.player

import androidx.media3.common.Player
import com.dravatro.kit.music.player.MusicPlayer.player

/** Flips play/pause when [isPlaying] is null; pins otherwise. */
internal fun togglePlaybackTask(isPlaying: Boolean?) {
    player?.let { player ->
        when (isPlaying) {
            null -> {
                // Only all three conditions together count as playing; any other combination takes
                // the z() branch.
                val playing = player.p() == Player.STATE_READY &&
                        player.o() &&
                        player.q() == 0
                if (playing) {
                    player.y()
                } else {
                    player.z()
                }
            }
            // Explicit values set the state directly, whatever it currently is.
            true -> player.z()
            false -> player.y()
        }
    }
}
