package com.cyreno.webappkit.plugins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** State of a photo save (ResultStatus); sent as its raw value by EnumSerializer(1). */
@Serializable(with = SaveStateSerializer::class)
enum class SaveState(val rawValue: Int) {
    SUCCESS(0),
    SAVING(1),
    ERROR(2),
}

@Suppress("UNCHECKED_CAST")
object SaveStateSerializer : KSerializer<SaveState> by (EnumSerializer(1) as KSerializer<SaveState>)
