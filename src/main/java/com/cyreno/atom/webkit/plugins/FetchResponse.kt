/*
 * Serializable fetch result that holds Base64 body text and optional headers.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class FetchResponse(
    val data: String,
    val headers: Map<String, String>?,
)
