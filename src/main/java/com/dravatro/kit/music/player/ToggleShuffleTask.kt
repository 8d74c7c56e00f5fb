package com.dravatro.kit.music.player

import com.dravatro.kit.music.player.MusicPlayer.player

/** Flips the current shuffle state. */
internal fun toggleShuffleTask() {
    player?.let { player ->
        player.R()
        // The new value is always the inverse of D as read here.
        val current = player.D
        player.J(!current)
    }
}
