package com.dravatro.kit.music.player

import androidx.media3.common.C
import androidx.media3.common.Player
import com.dravatro.kit.music.player.MusicPlayer.player

/** Skips to the next track, honoring shuffle order; repeat-one counts as repeat-off here. */
internal fun skipToNextTask() {
    // Without a player, or when s() is false, nothing happens.
    player?.let { player ->
        if (player.s()) {
            // Look up the next index in the timeline, using the player's repeat
            // mode (repeat-one mapped to off) and shuffle flag.
            val timeline = player.k()
            val nextIndex = if (timeline.p()) {
                C.INDEX_UNSET
            } else {
                val currentIndex = player.h()
                player.R()
                // Only repeat-one is remapped; other modes, such as repeat-all, reach the lookup
                // unchanged.
                val repeatModeRaw = player.C.let { if (it == Player.REPEAT_MODE_ONE) Player.REPEAT_MODE_OFF else it }
                player.R()
                timeline.e(currentIndex, repeatModeRaw, player.D)
            }
            when {
                // When no next index exists, u() runs instead of a seek to another item.
                nextIndex == C.INDEX_UNSET -> {
                    player.u()
                }
                nextIndex == player.h() -> {
                    // The next item is the current one: seek to its default position.
                    player.D(player.h(), true, C.TIME_UNSET)
                }
                else -> {
                    player.D(nextIndex, false, C.TIME_UNSET)
                }
            }
        }
    }
}
