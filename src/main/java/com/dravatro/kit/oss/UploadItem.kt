/*
 * Describes one asset to upload: its key, file URL and content type.
 */
package com.dravatro.kit.oss

import kotlinx.serialization.Serializable

@Serializable
data class UploadItem (
    val key: String,
    val fileURL: String,
    val contentType: String
)
