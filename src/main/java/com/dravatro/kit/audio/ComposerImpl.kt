package com.dravatro.kit.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ComposerImpl(private val manager: AudioPlayerManager) {
    suspend operator fun invoke(id: String?) = run {
        // Progress is read on the main thread, and id may be null.
        withContext(Dispatchers.Main) {
            manager.getPlayerProgress(id)
        }
    }
}
