/*
 * Dispatches remote playback commands that arrive from the JavaScript bridge. The kind given at
 * construction picks one handler, and each handler casts the untyped context to the argument shape
 * it expects, so a mismatched argument throws ClassCastException to the caller. Playback handlers
 * check the calling thread: on the main thread they act on MusicPlayer.player directly, and on any
 * other thread they launch the matching task in MusicPlayer.scope. Callback, control-mode and
 * car-state handlers only change state held in PlayerHub.
 */
package com.dravatro.kit.music

import android.os.Looper
import com.dravatro.kit.music.player.MusicPlayer
import com.dravatro.kit.music.player.seekToSecondsTask
import com.dravatro.kit.music.player.setPlaybackRateTask
import com.dravatro.kit.music.player.setRepeatModeTask
import com.dravatro.kit.music.player.skipToPreviousTask
import com.dravatro.kit.music.player.togglePlaybackTask
import nowplaying.PlayerHub
import bridge.model.Args1
import bridge.model.JsCallback
import bridge.model.JsRequest
import kotlinx.coroutines.launch
import app.music.model.NowPlayingInfo
import app.music.model.RemoteCommandType
import app.music.model.RepeatMode

/**
 * 统一的远端命令处理器。
 *
 * 通过 [kind] 区分不同的回调类型。
 */
class RemoteCommandHandler(
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(context: Any) {
        // Kinds 0 to 9 map to fixed handlers; any other value, negatives included, falls through
        // to the car state handler.
        when (kind) {
            0 -> handleControllerConnect(context)
            1 -> handleCommandPlay(context)
            2 -> handleCallbackRegister(context)
            3 -> handleCallbackUnregister(context)
            4 -> handleTogglePlayback(context)
            5 -> handleSkipToPrevious(context)
            6 -> handleSeekToSeconds(context)
            7 -> handleSetPlaybackRate(context)
            8 -> handleSetRepeatMode(context)
            9 -> handleSetPlaybackControlMode(context)
            else -> handleSetCarPlayState(context)
        }
    }

    // ── ControllerConnect ──

    private fun handleControllerConnect(context: Any) {
        val request = (context as Args1<*>).value as NowPlayingInfo
        PlayerHub.logger.error("MUSIC_DATA_STATUS.nowPlayingInfo")
    }

    // ── CommandPlay ──

    private fun handleCommandPlay(context: Any) {
        val request = context as JsRequest<*, *>
        val command = request.first as RemoteCommandType
        val status = request.second as Boolean
        PlayerHub.logger.error("MUSIC_DATA_STATUS.command = $command")
    }

    // ── Callback Register/Unregister ──

    private fun handleCallbackRegister(context: Any) {
        val request = context as JsRequest<*, *>
        val command = request.first as RemoteCommandType
        val callback = request.second as JsCallback
        // Callbacks are keyed by RemoteCommandType in PlayerHub.inputCallback, and kind 3 removes
        // the entry for a command.
        PlayerHub.inputCallback[command] = callback
        PlayerHub.logger.error("MUSIC_DATA_STATUS.inputCallback = $command, keys = ${PlayerHub.inputCallback.keys}")
    }

    private fun handleCallbackUnregister(context: Any) {
        val request = context as Args1<*>
        val command = request.first as RemoteCommandType
        PlayerHub.inputCallback.remove(command)
        PlayerHub.logger.error("MUSIC_DATA_STATUS.inputCallback = $command, keys = ${PlayerHub.inputCallback.keys}")
    }

    // ── Playback Controls ──

    private fun handleTogglePlayback(context: Any) {
        val shouldPlay = (context as Args1<*>).value as Boolean?
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MusicPlayer.scope.launch {
                togglePlaybackTask(shouldPlay)
            }
        } else {
            MusicPlayer.player?.apply {
                // true forces play, false forces pause, and null flips the current state, e.g.
                // null while isPlaying pauses; with no player nothing happens.
                if (shouldPlay == true) play()
                else if (shouldPlay == false) pause()
                else if (isPlaying) pause() else play()
            }
        }
    }

    private fun handleSkipToPrevious(context: Any) {
        val rawShould = (context as Args1<*>).value as Boolean?
        val shouldIndex = rawShould ?: false
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MusicPlayer.scope.launch {
                skipToPreviousTask(shouldIndex)
            }
        } else {
            MusicPlayer.player?.apply {
                // currentPosition is in milliseconds: at 2500 ms the player moves to the previous
                // item, or to 0 if there is none; at 5000 ms with shouldIndex false it restarts
                // the current item.
                if (shouldIndex || currentPosition <= 3000) {
                    if (hasPreviousMediaItem()) {
                        seekToPreviousMediaItem()
                    } else seekTo(0)
                } else seekTo(0)
            }
        }
    }

    // ── Seek/Rate/Repeat ──

    private fun handleSeekToSeconds(context: Any) {
        val seconds = (context as Args1<*>).value as Double
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MusicPlayer.scope.launch {
                seekToSecondsTask(seconds)
            }
        } else {
            MusicPlayer.player?.apply {
                // Seconds become milliseconds by truncation, e.g. 2.0004 gives 2000 ms, while
                // currentTimeState keeps the unrounded seconds value.
                seekTo((seconds * 1000).toLong())
                MusicPlayer.currentTimeState.value = seconds
            }
        }
    }

    private fun handleSetPlaybackRate(context: Any) {
        val rate = (context as Args1<*>).value as Float
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MusicPlayer.scope.launch {
                setPlaybackRateTask(rate)
            }
        } else {
            MusicPlayer.player?.apply {
                // The rate is clamped to 0.25..4.0 on this path, e.g. 6.0 becomes 4.0 and 0.1
                // becomes 0.25; the other path passes the raw rate to setPlaybackRateTask.
                setPlaybackSpeed(rate.coerceIn(0.25f, 4.0f))
            }
        }
    }

    private fun handleSetRepeatMode(context: Any) {
        val mode = (context as Args1<*>).value as RepeatMode
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MusicPlayer.scope.launch {
                setRepeatModeTask(mode)
            }
        } else {
            MusicPlayer.player?.apply {
                // Runs only when a player exists; with no player the mode is dropped on this path.
                MusicPlayer.setRepeatMode(MusicPlayer.INSTANCE, this, mode)
            }
        }
    }

    // ── Playback Control Mode ──

    private fun handleSetPlaybackControlMode(context: Any) {
        // Only PlayerHub.controlMode changes here; no player call is made.
        PlayerHub.controlMode = (context as Args1<*>).value as PlaybackControlMode
    }

    // ── CarPlay State ──

    private fun handleSetCarPlayState(context: Any) {
        // Reached by every kind outside 0 to 9; a non-Boolean argument throws before autoUpdate
        // changes.
        PlayerHub.autoUpdate = (context as Args1<*>).value as Boolean
    }
}
