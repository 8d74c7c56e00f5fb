/*
 * Carries the optional slot, platform, eCPM and amount of a loaded ad.
 */
package com.dravatro.kit.ad

import app.json.JsonElementSerializer
import app.json.JsonValue
import json.JsonHolder
import kotlinx.serialization.Serializable

@Serializable
data class AdsECPMExtra(
    val slotID: String? = null,
    val platform: String? = null,
    val eCPM: String? = null,
    val amount: Int? = null,
) {
    /**
     * Encodes this object to a JSON string, then parses that text back into a generic JsonValue
     * tree.
     */
    fun toJson(): JsonValue = JsonHolder.json.decodeFromString(JsonElementSerializer, JsonHolder.json.encodeToString(serializer(), this))
}
