package com.dravatro.kit.audio

internal class PausePlayerAction(private val playerId: String) {

    suspend operator fun invoke() {
        with(PlayerRegistry.getPlayer(playerId)) {
            // Any exception becomes a FAILED state with its message and is not rethrown.
            try {
                exoPlayer.y()
                mutableState.value = PlayerStatus(PlayerState.PAUSED, null)
            } catch (e: Exception) {
                mutableState.value = PlayerStatus(
                    PlayerState.FAILED,
                    "pause fail: ${e.message}"
                )
            }
        }
    }
}
