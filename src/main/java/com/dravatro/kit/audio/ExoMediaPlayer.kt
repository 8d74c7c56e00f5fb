/*
 * Wraps one ExoPlayer with a coroutine scope, a state flow, a position flow and a job slot;
 * applyConfig copies optional settings onto the player, and helpers outside this class write the
 * state.
 */
package com.dravatro.kit.audio

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExoMediaPlayer(context: Context) {
    val exoPlayer: ExoPlayer
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the empty handler
     * drops uncaught errors; PlayerRegistry.releasePlayer cancels this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })
    var progressInterval = 0.016
    /**
     * prepareMediaCoroutine sets this to true just before it calls prepare.
     */
    var prepared = false
    /**
     * Starts at NONE with no message; failures in release, prepare and stop put FAILED here with a
     * reason.
     */
    val mutableState = MutableStateFlow(PlayerStateInfo(PlayerState.NONE, null))
    val state: StateFlow<PlayerStateInfo> = mutableState
    /** The position in seconds (read as volume in places). */
    val mutableVolume = MutableStateFlow(0.0F)
    /**
     * Same flow instance as mutableVolume, not a copy.
     */
    val sessionState = mutableVolume
    var playbackJob: Job? = null

    init {
        val builder = ExoPlayer.Builder(context)
        exoPlayer = builder.build()
        exoPlayer.addListener(PlayerListener(this))
    }

    /**
     * A null config or a null field leaves that setting alone; volume is clamped to 0..1 (1.5
     * gives 1.0), rate to 0.5..2.0 (3 gives 2.0), and progressInterval is stored without clamping.
     */
    fun applyConfig(config: Configuration?) {
        config?.let {
            it.volume?.let { vol ->
                val newVolume = vol.toDouble().coerceIn(0.0, 1.0).toFloat()
                exoPlayer.volume = newVolume
            }
            it.isLooping?.let { loop ->
                // The loop setting selects repeat-one or no repeat on the player.
                exoPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            }
            it.autoPlay?.let { play ->
                exoPlayer.playWhenReady = play
            }
            it.rate?.let { rateVal ->
                val rate = rateVal.toDouble().coerceIn(0.5, 2.0).toFloat()
                exoPlayer.setPlaybackSpeed(rate)
            }
            it.progressInterval?.let { interval ->
                progressInterval = interval.toDouble()
            }
        }
    }
}
