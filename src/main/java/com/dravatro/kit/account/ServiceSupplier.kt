package com.dravatro.kit.account

import com.dravatro.kit.ad.AdManager
import com.dravatro.kit.audio.ExoMediaPlayer
import com.dravatro.kit.audio.PlayerRegistry
import com.dravatro.kit.audio.PlayerState
import com.dravatro.kit.music.PlaybackControlMode

import kotlinx.coroutines.launch

import nowplaying.PlayerHub

/**
 * Factory keyed by tag. Each call runs its branch again, so tags 2, 6, 7, 8 and 10 return a new
 * instance every time.
 */
class ServiceSupplier(@JvmField val tag: Int) : () -> Any? {
    override fun invoke(): Any? = when (tag) {
        2 -> AdManager()
        6 -> PlayerRegistry.createPlayer(ExoMediaPlayer::class.java)
        7 -> java.util.HashMap<Any, Any>()
        8 -> java.util.HashMap<Any, Any>()
        // The plugin-generated serializer of PlayerState (serial names "none" … "failed").
        9 -> PlayerState.serializer()
        // Caps simultaneous playback at 10 streams.
        10 -> android.media.SoundPool.Builder().setMaxStreams(10).build()
        11 -> {
            // On the main looper the player is used directly. From any other thread the same work
            // is launched on MusicPlayer.scope, and Unit returns without waiting for it.
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                com.dravatro.kit.music.player.MusicPlayer.player?.let { p ->
                    p.stop()
                    p.clearMediaItems()
                }
                com.dravatro.kit.music.player.MusicPlayer.playlist = null
                com.dravatro.kit.music.player.MusicPlayer.tracks = emptyList()
                com.dravatro.kit.music.player.MusicPlayer.currentPlaylistState.value = null
                com.dravatro.kit.music.player.MusicPlayer.currentTrackState.value = null
                com.dravatro.kit.music.player.MusicPlayer.currentTimeState.value = 0.0
            } else {
                com.dravatro.kit.music.player.MusicPlayer.scope.launch { com.dravatro.kit.music.player.stopPlaybackTask() }
            }
            Unit
        }
        12 -> {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                com.dravatro.kit.music.player.MusicPlayer.player?.let { p ->
                    if (p.hasNextMediaItem()) {
                        val timeline = p.currentTimeline
                        // -1 marks that the timeline gives no next index.
                        val next = if (timeline.isEmpty) {
                            -1
                        } else {
                            val idx = p.currentMediaItemIndex
                            val reps = p.repeatMode
                            // Repeat-one (1) is passed as off (0); any other mode passes
                            // unchanged.
                            timeline.getNextWindowIndex(
                                idx,
                                if (reps == 1) 0 else reps,
                                p.shuffleModeEnabled
                            )
                        }
                        // A next index equal to the current one restarts it; -1 seeks nowhere.
                        when (next) {
                            -1 -> Unit
                            p.currentMediaItemIndex -> p.seekToDefaultPosition(p.currentMediaItemIndex)
                            else -> p.seekToDefaultPosition(next)
                        }
                    }
                }
            } else {
                com.dravatro.kit.music.player.MusicPlayer.scope.launch { com.dravatro.kit.music.player.skipToNextTask() }
            }
            Unit
        }
        13 -> {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                com.dravatro.kit.music.player.MusicPlayer.player?.let { p -> p.shuffleModeEnabled = !p.shuffleModeEnabled }
            } else {
                com.dravatro.kit.music.player.MusicPlayer.scope.launch { com.dravatro.kit.music.player.toggleShuffleTask() }
            }
            Unit
        }
        // Returns the constant's name as a String, not the enum value itself.
        14 -> PlayerHub.controlMode.name
        15 -> Unit
        16 -> { PlayerHub.inputCallback.clear(); Unit }
        17 -> { PlayerHub.inputCallback.clear(); Unit }
        // The plugin-generated serializer: the serial names are the constant names.
        18 -> PlaybackControlMode.serializer()
        // The other tags (0, 1, 3-5, 19-29 and the RecurrenceMode default in the first commit) reach classes
        // that do not compile yet; they come back with them (ServiceSupplier.2.kt holds the first-commit form).
        else -> throw IllegalArgumentException("tag $tag")
    }
}
