/*
 * Serializable photo reference: a file URL and an optional media type.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class Photo(
    val fileURL: String,
    val photoType: MediaType? = null)
