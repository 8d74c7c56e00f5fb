package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

/**
 * Result of a save/progress operation.
 */
@Serializable
data class SaveResult(
    val state: SaveState,
    val message: String? = null,
    val progress: Double? = null,
    val localIdentifiers: List<String>? = null
)
