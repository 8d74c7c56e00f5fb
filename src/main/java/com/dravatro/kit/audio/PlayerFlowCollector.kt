/*
 * Collects the registered player's state flow, handing each value to a ResultEmitter bound to the
 * plugin and JS callback, with 0 as its last argument.
 */
package com.dravatro.kit.audio

import bridge.model.JsCallback

internal class PlayerFlowCollector(
    private val playerId: String?,
    private val audioPlugin: AudioPlugin,
    private val callback: JsCallback
) {
    suspend operator fun invoke() {
        PlayerRegistry.getPlayer(playerId).state.collect(
            ResultEmitter(
                audioPlugin, callback, 0
            )
        )
    }
}
