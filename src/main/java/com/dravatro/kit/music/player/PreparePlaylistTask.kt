package com.dravatro.kit.music.player

import android.content.Context
import androidx.media3.common.b0_2
import app.music.model.PlayOptions
import app.music.model.Playlist
import com.dravatro.kit.music.player.MusicPlayer.currentPlaylistState
import com.dravatro.kit.music.player.MusicPlayer.getPlayer
import com.dravatro.kit.music.player.MusicPlayer.refreshCurrentTrack
import com.dravatro.kit.music.player.MusicPlayer.setRepeatMode

/** Builds a queue from [playlist] and applies the initial [options]. */
internal fun preparePlaylistTask(context: Context, options: PlayOptions?, playlist: Playlist) {
    val player = getPlayer(context)
    // Missing options or a missing index start at the first track.
    val startIndex = options?.startIndex ?: 0
    // Seconds are converted to truncated milliseconds: 2.5 becomes 2500.
    val startPositionMs = options?.startPositionSeconds?.let { (it.toDouble() * 1000).toLong() } ?: 0L

    MusicPlayer.playlist = playlist
    MusicPlayer.tracks = playlist.tracks
    currentPlaylistState.k(null, playlist)

    val mediaItems = playlist.tracks.map { b0_2.a(it.uri) }
    player.R()
    val mediaSources = player.d(mediaItems)
    player.R()
    player.G(mediaSources, startIndex, startPositionMs, false)
    // Shuffle and repeat are applied only when given.
    options?.shuffle?.let { player.J(it) }
    options?.repeatMode?.let { setRepeatMode(player, it) }
    player.A()
    // Null options or a null playWhenReady count as true; only an explicit false takes the y()
    // branch.
    if (options?.playWhenReady != false) {
        player.z()
    } else {
        player.y()
    }
    // This runs last, after the queue and the options are in place.
    refreshCurrentTrack()
}
