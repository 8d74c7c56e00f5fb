/*
 * Pauses the player registered under the given id and publishes PAUSED to its mutable state, or
 * FAILED with the exception message if pausing throws.
 */
package com.dravatro.kit.audio

internal class PausePlayerAction(private val playerId: String?) {

    suspend operator fun invoke() {
        with(PlayerRegistry.getPlayer(playerId)) {
            try {
                exoPlayer.pause()
                mutableState.value = PlayerStateInfo(PlayerState.PAUSED, null)
            } catch (e: Exception) {
                mutableState.value = PlayerStateInfo(
                    PlayerState.FAILED,
                    "pause fail: ${e.message}"
                )
            }
        }
    }
}
