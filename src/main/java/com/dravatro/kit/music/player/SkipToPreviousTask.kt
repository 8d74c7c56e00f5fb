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
        if (force || player.i() <= 3000) {
            // When t() is false, the current item restarts at 0 instead.
            if (player.t()) {
                // Look up the previous index in the timeline, with repeat-one
                // mapped to off.
                val timeline = player.k()
                val prevIndex = if (timeline.p()) {
                    C.INDEX_UNSET
                } else {
                    val currentIndex = player.h()
                    player.R()
                    // Repeat-one is remapped exactly as in skipToNextTask.
                    val repeatModeRaw = player.C.let { if (it == Player.REPEAT_MODE_ONE) Player.REPEAT_MODE_OFF else it }
                    player.R()
                    timeline.k(currentIndex, repeatModeRaw, player.D)
                }
                when {
                    // With no previous index, u() runs, matching the next-track path.
                    prevIndex == C.INDEX_UNSET -> {
                        player.u()
                    }
                    prevIndex == player.h() -> {
                        // The previous item is the current one: seek to its default position.
                        player.D(player.h(), true, C.TIME_UNSET)
                    }
                    else -> {
                        player.D(prevIndex, false, C.TIME_UNSET)
                    }
                }
            } else {
                player.E(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, 0L)
            }
        } else {
            // This is the same restart as the branch where t() is false.
            player.E(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, 0L)
        }
    }
}
