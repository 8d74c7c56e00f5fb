package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page stages tw.page.observeEvent takes; rawValue is the MiniAppEvent's raw value. */
@Serializable
@SerialName("com.cyreno.atom.webkit.plugins.CompatPageEventPlugin.PageEvent")
enum class AppearanceStage(val rawValue: String) {
    @SerialName("willAppear") WILL_APPEAR("willAppear"),
    @SerialName("didAppear") DID_APPEAR("didAppear"),
    @SerialName("willDisappear") WILL_DISAPPEAR("willDisappear"),
    @SerialName("didDisappear") DID_DISAPPEAR("didDisappear"),
}
