/*
 * Passes a repeat mode to MusicPlayer.setRepeatMode, doing nothing when no player exists.
 */
package com.dravatro.kit.music.player

import app.music.model.RepeatMode
import com.dravatro.kit.music.player.MusicPlayer.player

/** Applies [mode] to the player. */
internal fun setRepeatModeTask(mode: RepeatMode) {
    player?.let { MusicPlayer.setRepeatMode(MusicPlayer.INSTANCE, it, mode) }
}
