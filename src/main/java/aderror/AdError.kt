package aderror

import app.ads.error.AdsErrorType
import app.json.JsonElementSerializer
import app.json.JsonValue
import json.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An ad error (also read as aderrors.AdException and error.ErrorInfo): its type, the plugin that
 * raised it and the message. Thrown to a load call; sent as JSON with an error event.
 */
@Serializable
class AdError(
    val code: AdsErrorType,
    val domain: String,
    @Transient val timestamp: Long = System.currentTimeMillis(),
    override val message: String? = null,
) : Exception(message) {
    fun toJson(): JsonValue = JsonHolder.json.decodeFromString(JsonElementSerializer, JsonHolder.json.encodeToString(serializer(), this))
}
