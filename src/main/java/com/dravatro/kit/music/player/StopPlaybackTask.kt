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
        L()
        c()
    }
    // These resets run even when no player exists, so the stored playlist state is always cleared.
    playlist = null
    tracks = emptyList()
    currentPlaylistState.j(null)
    currentTrackState.j(null)
    // Time returns to zero seconds rather than null.
    currentTimeState.k(null, 0.0)
}
