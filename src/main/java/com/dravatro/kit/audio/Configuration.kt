/*
 * Serializable playback settings; every field is nullable and defaults to null, so omitted JSON
 * keys stay null.
 */
package com.dravatro.kit.audio

import kotlinx.serialization.Serializable

@Serializable
data class Configuration(
    val volume: Double? = null,
    val isLooping: Boolean? = null,
    val startTime: Double? = null,
    val autoPlay: Boolean? = null,
    val rate: Double? = null,
    val progressInterval: Double? = null
)
