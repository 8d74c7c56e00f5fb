package com.dravatro.kit.audio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A player's state as the page reads it (PlayerStatus in the Java callers); serial names "none"…"failed". */
@Serializable
enum class PlayerState {
    @SerialName("none") NONE,
    @SerialName("prepared") PREPARED,
    @SerialName("playing") PLAYING,
    @SerialName("paused") PAUSED,
    @SerialName("stopped") STOPPED,
    @SerialName("finished") FINISHED,
    @SerialName("failed") FAILED;

    /** The serial name, e.g. "playing". */
    val serialName: String get() = serializer().descriptor.getElementName(ordinal)
}
