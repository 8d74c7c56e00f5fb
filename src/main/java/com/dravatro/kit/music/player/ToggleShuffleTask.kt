package com.dravatro.kit.music.player

import com.dravatro.kit.music.player.MusicPlayer.player

/** Flips the current shuffle state. */
internal fun toggleShuffleTask() {
    player?.let { player ->
        // The new value is always the inverse of the mode as read here.
        val current = player.shuffleModeEnabled
        player.shuffleModeEnabled = !current
    }
}
