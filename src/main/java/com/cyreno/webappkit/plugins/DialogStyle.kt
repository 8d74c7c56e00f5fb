package com.cyreno.webappkit.plugins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Style of tw.showAlert (UIPlugin.AlertConfig.AlertStyle); sent as its raw value by EnumSerializer(0). */
@Serializable(with = DialogStyleSerializer::class)
enum class DialogStyle(val rawValue: Int) {
    ACTION_SHEET(0),
    ALERT(1),
}

@Suppress("UNCHECKED_CAST")
object DialogStyleSerializer : KSerializer<DialogStyle> by (EnumSerializer(0) as KSerializer<DialogStyle>)
