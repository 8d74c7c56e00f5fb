package com.dravatro.kit.music.player

import com.dravatro.kit.music.player.MusicPlayer.player

/** Applies [rate], clamped between 0.25x and 4.0x. */
internal fun setPlaybackRateTask(rate: Float) {
    // Out-of-range rates are clamped, not rejected: 8.0 becomes 4.0.
    player?.setPlaybackSpeed(rate.coerceIn(0.25f, 4.0f))
}
