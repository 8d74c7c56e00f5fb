package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The level a page asks a toast to show with (ToastRequest.level). */
@Serializable
enum class ToastType {
    @SerialName("info") INFO,
    @SerialName("success") SUCCESS,
    @SerialName("warning") WARNING,
    @SerialName("error") ERROR
}
