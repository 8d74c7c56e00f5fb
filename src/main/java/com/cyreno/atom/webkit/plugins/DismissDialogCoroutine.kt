/*
 * Dismisses the plugin's hud at once and does nothing when hud is null.
 */
package com.cyreno.atom.webkit.plugins

fun HudPlugin.dismissDialog() {
    hud?.dismiss()
}
