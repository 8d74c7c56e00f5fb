/*
 * Seeks the shared player to a time given in seconds, so 2.5 becomes 2500 ms.
 */
package com.dravatro.kit.music.player

import androidx.media3.common.Player
import com.dravatro.kit.music.player.MusicPlayer.currentTimeState
import com.dravatro.kit.music.player.MusicPlayer.player

/** Seeks to the given position in seconds. */
internal fun seekToSecondsTask(timeSeconds: Double) {
    player?.let { player ->
        player.seekTo((timeSeconds * 1000).toLong())
        // The time is set at once rather than waiting for the next progress poll.
        currentTimeState.value = timeSeconds
    }
}
