/*
 * Serializable email settings; every field defaults to null, so any of them may be absent when
 * decoded.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class EmailConfiguration(
    val subject: String? = null,
    val to: List<String?>? = null,
    val cc: List<String?>? = null,
    val bcc: List<String?>? = null,
    val body: String? = null,
    val isHTML: Boolean? = null,
    val attachments: List<EmailAttachment>? = null
)
