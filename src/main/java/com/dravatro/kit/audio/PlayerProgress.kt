package com.dravatro.kit.audio

import kotlinx.serialization.Serializable

/**
 * Snapshot built by AudioPlugin.currentProgress, where percentage comes from current divided by
 * total. All three fields are required when decoding.
 */
@Serializable
data class PlayerProgress(val current: Float, val total: Float, val percentage: Float)
