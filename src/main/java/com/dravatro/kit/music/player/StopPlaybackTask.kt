/*
 * Stops the shared player and resets the shared playlist, track and time state to empty values.
 */
package com.dravatro.kit.music.player

import com.dravatro.kit.music.player.MusicPlayer.currentPlaylistState
import com.dravatro.kit.music.player.MusicPlayer.currentTimeState
import com.dravatro.kit.music.player.MusicPlayer.currentTrackState
import com.dravatro.kit.music.player.MusicPlayer.player
import com.dravatro.kit.music.player.MusicPlayer.playlist
import com.dravatro.kit.music.player.MusicPlayer.tracks

/** Stops playback and clears the playlist. */
internal fun stopPlaybackTask() {
    player?.run {
        stop()
        // Clearing the items after stopping leaves the player with an empty queue.
        clearMediaItems()
    }
    // The state is reset even when no player exists.
    playlist = null
    tracks = emptyList()
    currentPlaylistState.value = null
    currentTrackState.value = null
    currentTimeState.value = 0.0
}
