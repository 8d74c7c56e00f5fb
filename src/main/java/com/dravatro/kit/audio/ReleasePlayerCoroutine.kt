/*
 * Removes the player id from the list kept under the view's hash code, then releases that player
 * through PlayerRegistry.
 */
package com.dravatro.kit.audio

import com.cyreno.webkit.WKWebView

suspend fun releasePlayerCoroutine(plugin: AudioPlugin, view: WKWebView, playerId: String) {
    val map = plugin.managerLazy.value
    val listN = map[view.hashCode().toString()]
    listN?.remove(playerId)
    PlayerRegistry.releasePlayer(playerId)
}
