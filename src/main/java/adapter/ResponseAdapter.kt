package adapter

import app.network2.ErrorResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Turns response bodies into values for BaseClient: a success body through the request's
 * serializer, a failure body into the server's ErrorResponse when it is one.
 */
class ResponseAdapter(kind: Int) {
    private val json = Json { ignoreUnknownKeys = true }

    fun decode(serializer: KSerializer<*>, body: String): Any? = json.decodeFromString(serializer, body)

    fun decodeError(body: String): ErrorResponse? = try {
        json.decodeFromString(ErrorResponse.serializer(), body)
    } catch (e: Exception) {
        null
    }
}
