/*
 * Plays, pauses or flips playback on the shared player, depending on a nullable flag.
 */
package com.dravatro.kit.music.player

import androidx.media3.common.Player
import com.dravatro.kit.music.player.MusicPlayer.player

/** Flips play/pause when [isPlaying] is null; pins otherwise. */
internal fun togglePlaybackTask(isPlaying: Boolean?) {
    player?.let { player ->
        when (isPlaying) {
            null -> {
                // This counts as playing only when the player is ready, set to play and not
                // suppressed, so buffering or suppressed playback gets play() called.
                val playing = player.playbackState == Player.STATE_READY &&
                        player.playWhenReady &&
                        player.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
                if (playing) {
                    player.pause()
                } else {
                    player.play()
                }
            }
            true -> player.play()
            false -> player.pause()
        }
    }
}
