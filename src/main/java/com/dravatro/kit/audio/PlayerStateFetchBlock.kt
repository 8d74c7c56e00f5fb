/*
 * Returns the serial name of a player's current state, using the registry's fallback player when
 * no id is given.
 */
package com.dravatro.kit.audio

internal class PlayerStateFetchBlock(private val playerId: String?) {

    operator fun invoke(): Any? {
        val player = if (playerId == null) {
            PlayerRegistry.fallbackPlayer.value
        } else {
            PlayerRegistry.getPlayer(playerId)
        }
        val stateValue = player.state.value.playerState
        // A null player state yields the string "none".
        return if (stateValue != null) stateValue.serialName else "none"
    }
}
