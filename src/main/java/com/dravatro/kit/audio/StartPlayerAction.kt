/*
 * Starts playback on the player that PlayerRegistry returns for the given id, and does not rethrow
 * an exception from play().
 */
package com.dravatro.kit.audio

class StartPlayerAction(
    private val playerId: String?,
) {
    suspend operator fun invoke() {
        val player = PlayerRegistry.getPlayer(playerId)
        try {
            player.exoPlayer.play()
        } catch (e: Exception) {
            // The failure is published through the player's mutableState as FAILED, with the
            // exception message after "start fail: ".
            player.mutableState.value = PlayerStateInfo(
                playerState = PlayerState.FAILED,
                error = "start fail: ${e.message}"
            )
        }
    }
}
