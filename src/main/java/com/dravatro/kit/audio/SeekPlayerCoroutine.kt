/*
 * Seeks the chosen or fallback player, turning seconds into milliseconds (1.5 becomes 1500).
 */
package com.dravatro.kit.audio

suspend fun seekPlayerCoroutine(position: Double, playerId: String?) {
    val player = PlayerRegistry.getPlayer(playerId)
    player.exoPlayer.seekTo((position * 1000).toLong())
}
