package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

/** tw.photo.open's options: how many items the picker may return. */
@Serializable
data class ChooseMedia(
    // selectionLimit defaults to 1 when the JSON leaves it out.
    val selectionLimit: Int = 1
)
