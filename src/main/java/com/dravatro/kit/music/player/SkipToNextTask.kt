package com.dravatro.kit.music.player

import androidx.media3.common.C
import androidx.media3.common.Player
import com.dravatro.kit.music.player.MusicPlayer.player

/** Skips to the next track, honoring shuffle order; repeat-one counts as repeat-off here. */
internal fun skipToNextTask() {
    // Without a player, or with no next item, nothing happens.
    player?.let { player ->
        if (player.hasNextMediaItem()) {
            // Look up the next index in the timeline, using the player's repeat
            // mode (repeat-one mapped to off) and shuffle flag.
            val timeline = player.currentTimeline
            val nextIndex = if (timeline.isEmpty) {
                C.INDEX_UNSET
            } else {
                val currentIndex = player.currentMediaItemIndex
                // Only repeat-one is remapped; other modes, such as repeat-all, reach the lookup
                // unchanged.
                val repeatModeRaw = player.repeatMode.let { if (it == Player.REPEAT_MODE_ONE) Player.REPEAT_MODE_OFF else it }
                timeline.getNextWindowIndex(currentIndex, repeatModeRaw, player.shuffleModeEnabled)
            }
            when {
                // When no next index exists, nothing is sought.
                nextIndex == C.INDEX_UNSET -> {
                    return@let
                }
                nextIndex == player.currentMediaItemIndex -> {
                    // The next item is the current one: seek to its default position.
                    player.seekToDefaultPosition(player.currentMediaItemIndex)
                }
                else -> {
                    player.seekToDefaultPosition(nextIndex)
                }
            }
        }
    }
}
