/*
 * Reads a player's state name on the main dispatcher through PlayerStateFetchBlock and returns it
 * to the caller.
 */
package com.dravatro.kit.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerStateFetch(private val audioPlugin: AudioPlugin) {

    suspend operator fun invoke(playerId: String?): Any? =
        withContext(Dispatchers.Main) {
            PlayerStateFetchBlock(playerId)()
        }
}
