/*
 * Serializable pair of a photo identifier and its file path.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PhotoResponse(val identifier: String, val path: String)
