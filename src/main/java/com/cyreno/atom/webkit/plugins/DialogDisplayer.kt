/*
 * Shows the plugin's HUD, creating it from hudHolder with the web view's context the first time it
 * is needed.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.CoroutineScope

class DialogDisplayer(
    private val plugin: HudPlugin,
    private val view: WKWebView
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (plugin.hud == null) {
            plugin.hud = plugin.hudHolder.value.createHud(view.context)
        }
        plugin.hud?.show()
    }
}
