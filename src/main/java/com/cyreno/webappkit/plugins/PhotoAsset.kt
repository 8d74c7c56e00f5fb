/*
 * Serializable pair of a photo's identifier and its path, both required.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PhotoAsset(val identifier: String, val path: String)
