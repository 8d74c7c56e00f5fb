/*
 * Serializable HTTP request settings; each field defaults to null, and the header and parameter
 * maps stay mutable after decoding.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class HttpRequestConfig(
    val method: String? = null,
    val headers: MutableMap<String, String?>? = null,
    val parameters: MutableMap<String, String?>? = null,
    val body: String? = null,
    val timeout: Double? = null,
    val downloadFileName: String? = null
)
