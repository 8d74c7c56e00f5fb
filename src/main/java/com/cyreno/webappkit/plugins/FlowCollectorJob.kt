package com.cyreno.webappkit.plugins

import bridge.model.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.withIndex
import json.JsonHolder
import kotlinx.serialization.builtins.serializer
import theme.ThemeManager

/**
 * Collects the interface style (tw.appearance.observe) and forwards each update to the callback.
 */
class FlowCollectorJob(private val callback: JsCallback) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps emitting; each value is forwarded as its raw value,
        // a JSON string.
        ThemeManager.preferences.themeMode.withIndex().collect { update ->
            callback.dispatchJson(JsonHolder.json.encodeToString(String.serializer(), update.value.rawValue))
        }
    }
}
