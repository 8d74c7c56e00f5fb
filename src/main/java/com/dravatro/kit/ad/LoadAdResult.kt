/*
 * Pairs an ad action with a JSON payload, such as the eCPM details.
 */
package com.dravatro.kit.ad

import app.json.JsonValue
import kotlinx.serialization.Serializable

@Serializable
data class LoadAdResult(
    val action: AdAction,
    val data: JsonValue
)
