/*
 * Collects the registered player's session state, passing each value with the callback, plugin and
 * player id to a CollectorAdapter.
 */
package com.dravatro.kit.audio

import bridge.model.JsCallback

internal class PlayerStateCollector(
    private val playerId: String?,
    private val callback: JsCallback,
    private val audioPlugin: AudioPlugin
) {
    suspend operator fun invoke() {
        PlayerRegistry.getPlayer(playerId).sessionState.collect(
            CollectorAdapter(callback, audioPlugin, playerId)
        )
    }
}
