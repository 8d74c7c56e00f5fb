/*
 * Serializable attachment reference; every field is optional and defaults to null.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class EmailAttachment(
  val fileURL: String? = null,
  val mimeType: String? = null,
  val fileName: String? = null
)
