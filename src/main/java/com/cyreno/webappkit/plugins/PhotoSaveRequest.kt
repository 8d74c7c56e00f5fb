/*
 * Serializable request naming a file URL and an optional photo type.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PhotoSaveRequest(
    val fileURL: String,
    val photoType: String? = null
)
