package com.cyreno.webappkit.plugins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Style of a touch vibration (TouchFeedbackStyle, FeedbackStyle); sent as its raw value by EnumSerializer(2). */
@Serializable(with = HapticStyleSerializer::class)
enum class HapticStyle(val rawValue: Int) {
    LIGHT(0),
    MEDIUM(1),
    HEAVY(2),
    SOFT(3),
    RIGID(4),
}

@Suppress("UNCHECKED_CAST")
object HapticStyleSerializer : KSerializer<HapticStyle> by (EnumSerializer(2) as KSerializer<HapticStyle>)
