package com.dravatro.kit.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PositionUpdater(private val player: ExoMediaPlayer) {
    // Publishes the player's position in seconds at a fixed interval until the scope is cancelled
    suspend fun CoroutineScope.run() {
        while (true) {
            val job = coroutineContext[Job]
            if (job != null && job.isActive.not()) return
            // progressInterval is in seconds, so an interval of 0.5 waits 500 ms between updates.
            delay((player.progressInterval * 1000).toLong())
            withContext(Dispatchers.Main) {
                // Runs on the main thread; a position of 2500 ms is published as 2.5.
                player.mutableVolume.value = (player.exoPlayer.currentPosition / 1000f)
            }
        }
    }
}
