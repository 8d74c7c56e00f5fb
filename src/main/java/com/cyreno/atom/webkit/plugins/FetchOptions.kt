/*
 * Serializable fetch options. Both fields default to null when absent.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class FetchOptions(
    val method: String? = null,
    val headers: Map<String, String>? = null,
)
