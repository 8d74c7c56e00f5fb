/*
 * Decoded response holding the url returned by fetchPrivateOssRealUrl.
 */
package com.dravatro.kit.oss

import kotlinx.serialization.Serializable

@Serializable
data class PrivateOSSRealURLResponse(
    val url: String
)
