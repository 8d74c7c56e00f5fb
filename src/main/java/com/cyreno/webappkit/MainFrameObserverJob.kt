/*
 * Updates the fragment's background on each theme-mode emission after the first, which drop(1)
 * skips.
 */
package com.cyreno.webappkit

import kotlinx.coroutines.flow.drop
import theme.ThemeManager

class MainFrameObserverJob(private val owner: WebAppFragment) {

    suspend fun run() {

        ThemeManager.preferences.themeMode.drop(1).collect(WebAppFlowCollector(owner, 0))
    }

}
