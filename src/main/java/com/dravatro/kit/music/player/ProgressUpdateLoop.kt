package com.dravatro.kit.music.player

import com.dravatro.kit.music.player.MusicPlayer.currentTimeState
import com.dravatro.kit.music.player.MusicPlayer.player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls player position every 250 ms and emits into [currentTimeState],
 * until the scope is no longer active or there is no player.
 */
internal suspend fun CoroutineScope.progressUpdateLoop() {
    while (isActive) {
        // Losing the player ends the loop; it does not wait for a new one.
        val player = player ?: break
        // Milliseconds become seconds here: 1500 becomes 1.5.
        currentTimeState.value = player.currentPosition / 1000.0
        delay(250)
    }
}
