/*
 * Waits delayTime seconds, then dismisses the plugin's hud, if it has one, on the main dispatcher.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

suspend fun delayedDismiss(delayTime: Double, plugin: HudPlugin) {
    // Fractional values work here, so 0.5 waits 500 ms.
    delay(delayTime.seconds)

    withContext(Dispatchers.Main) {
        plugin.hud?.dismiss()
    }
}
