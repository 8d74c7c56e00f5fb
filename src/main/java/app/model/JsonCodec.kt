package app.model

import kotlinx.serialization.json.Json

/**
 * The Json the account state is stored with.
 */
object JsonCodec {
    val json = Json { ignoreUnknownKeys = true }
}
