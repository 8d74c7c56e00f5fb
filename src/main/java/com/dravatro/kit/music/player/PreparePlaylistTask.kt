/*
 * Loads a playlist into the shared MusicPlayer state and the media player. It then applies the
 * optional shuffle, repeat and autoplay settings and refreshes the current track.
 */
package com.dravatro.kit.music.player

import android.content.Context
import androidx.media3.common.MediaItem
import app.music.model.PlayOptions
import app.music.model.Playlist
import com.dravatro.kit.music.player.MusicPlayer.currentPlaylistState

/** Builds a queue from [playlist] and applies the initial [options]. */
internal fun preparePlaylistTask(context: Context, options: PlayOptions?, playlist: Playlist) {
    val player = MusicPlayer.player(MusicPlayer.INSTANCE, context)
    val startIndex = options?.currentIndex ?: 0
    // seekTo is in seconds and becomes milliseconds, so 1.5 gives 1500. Missing options start at
    // index 0 and position 0.
    val startPositionMs = options?.seekTo?.let { (it.toDouble() * 1000).toLong() } ?: 0L

    MusicPlayer.playlist = playlist
    MusicPlayer.tracks = playlist.tracks
    currentPlaylistState.value = playlist

    val mediaItems = playlist.tracks.map { MediaItem.fromUri(it.url) }
    player.setMediaItems(mediaItems, startIndex, startPositionMs)
    options?.isShuffle?.let { player.shuffleModeEnabled = it }
    options?.repeatMode?.let { MusicPlayer.setRepeatMode(MusicPlayer.INSTANCE, player, it) }
    player.prepare()
    // A null autoplay or null options count as true, so only an explicit false pauses.
    if (options?.autoplay != false) {
        player.play()
    } else {
        player.pause()
    }
    MusicPlayer.refreshCurrentTrack(MusicPlayer.INSTANCE)
}
