package com.cyreno.webappkit.plugins

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a saved media file (PhotoType): photo, video or audio. */
@Serializable
enum class MediaType {
    @SerialName("photo") PHOTO,
    @SerialName("video") VIDEO,
    @SerialName("audio") AUDIO,
}
