/*
 * Serializable HTTP reply holding a status code, a header map and an optional body.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class HttpResponse(
    val statusCode: Int,
    val headers: Map<String,String>,
    val body: String?
)
