/*
 * Optional tracking data for an ad load: user, scene and custom JSON parameters.
 */
package com.dravatro.kit.ad

import app.json.JsonValue
import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val userId: String? = null,
    val sceneId: String? = null,
    val customParams: JsonValue? = null,
)
