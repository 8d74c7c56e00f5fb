package com.dravatro.kit.music.player

import androidx.media3.common.C
import androidx.media3.common.Player
import com.dravatro.kit.music.player.MusicPlayer.player

/**
 * Skips to the previous track, honoring shuffle order.
 * Unless [force] is set, playback past 3 seconds restarts the current track instead;
 * without a previous track the current one is restarted as well.
 */
internal fun skipToPreviousTask(force: Boolean) {
    player?.let { player ->
        if (force || player.currentPosition <= 3000) {
            // With no previous item, the current item restarts at 0 instead.
            if (player.hasPreviousMediaItem()) {
                // Look up the previous index in the timeline, with repeat-one
                // mapped to off.
                val timeline = player.currentTimeline
                val prevIndex = if (timeline.isEmpty) {
                    C.INDEX_UNSET
                } else {
                    val currentIndex = player.currentMediaItemIndex
                    // Repeat-one is remapped exactly as in skipToNextTask.
                    val repeatModeRaw = player.repeatMode.let { if (it == Player.REPEAT_MODE_ONE) Player.REPEAT_MODE_OFF else it }
                    timeline.getPreviousWindowIndex(currentIndex, repeatModeRaw, player.shuffleModeEnabled)
                }
                when {
                    // With no previous index nothing is sought, matching the next-track path.
                    prevIndex == C.INDEX_UNSET -> {
                        return@let
                    }
                    prevIndex == player.currentMediaItemIndex -> {
                        // The previous item is the current one: seek to its default position.
                        player.seekToDefaultPosition(player.currentMediaItemIndex)
                    }
                    else -> {
                        player.seekToDefaultPosition(prevIndex)
                    }
                }
            } else {
                player.seekTo(0L)
            }
        } else {
            // This is the same restart as the branch with no previous item.
            player.seekTo(0L)
        }
    }
}
