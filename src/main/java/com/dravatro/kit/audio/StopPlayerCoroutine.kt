/*
 * Stops the chosen or fallback player and publishes STOPPED, or publishes FAILED with the message
 * if stopping throws.
 */
package com.dravatro.kit.audio

suspend fun stopPlayerCoroutine(playerId: String?) {
    val player = PlayerRegistry.getPlayer(playerId)
    val state = player.mutableState
    try {
        player.exoPlayer.stop()
        state.value = PlayerStateInfo(PlayerState.STOPPED, null)
    } catch (e: Exception) {
        state.value = PlayerStateInfo(PlayerState.FAILED, "stop fail: " + e.message)
    }
}
