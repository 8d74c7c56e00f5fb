/*
 * Exception carrying a numeric code, its message, an optional parsed error body and an optional
 * cause.
 */
package app.network2

class ApiException(
    val code: Int,
    override val message: String,
    val response: ErrorResponse?,
    e: Throwable? = null
) : Exception(message, e)
