/*
 * Reads AudioPlugin.currentProgress for a player id on the main dispatcher and returns it.
 */
package com.dravatro.kit.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposerImpl(private val manager: AudioPlugin) {
    suspend operator fun invoke(id: String?) = run {
        withContext(Dispatchers.Main) {
            AudioPlugin.currentProgress(id)
        }
    }
}
