/*
 * Serializable photo picker request whose limit, filter and preselected identifiers all default to
 * null.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PhotoLibraryRequest(
    val selectionLimit: Int? = null,
    val filter: List<String?>? = null,
    val preselectedAssetIdentifiers: List<String?>? = null
)
