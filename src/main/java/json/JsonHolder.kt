package json

import kotlinx.serialization.json.Json

/** The app's shared Json (also read as webjson.JsonHolder, app.model.JsonCodec, qa.bridgeJson). */
object JsonHolder {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }
}
