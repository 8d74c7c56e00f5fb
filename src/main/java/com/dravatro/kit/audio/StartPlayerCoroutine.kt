/*
 * Applies the configuration to the player looked up by id.
 */
package com.dravatro.kit.audio

suspend fun startPlayerCoroutine(config: Configuration, playerId: String?) {
    val player = PlayerRegistry.getPlayer(playerId)
    player.applyConfig(config)
}
