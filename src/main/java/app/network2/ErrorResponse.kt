/*
 * Serializable error body in which only statusCode is mutable and it defaults to null.
 */
package app.network2

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: Boolean,
    val reason: String,
    val code: Int,
    var statusCode: Int? = null
)
