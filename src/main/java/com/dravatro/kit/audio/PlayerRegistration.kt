/*
 * Creates an ExoMediaPlayer on the main dispatcher and stores it in PlayerRegistry under a random
 * UUID. It adds that id to the manager's per-web-view list before returning it.
 */
package com.dravatro.kit.audio

import com.cyreno.webkit.WKWebView
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerRegistration(
    private val manager: AudioPlugin,
    private val view: WKWebView
) {
    suspend operator fun invoke(): String {
        return withContext(Dispatchers.Main) {
            val player = PlayerRegistry.createPlayer(ExoMediaPlayer::class.java)
            val id = UUID.randomUUID().toString()
            PlayerRegistry.players[id] = player
            // Player ids are grouped by the hash of the web view that created them
            val webViewId = view.hashCode().toString()
            val lazy = manager.managerLazy.value
            // The first player for a web view starts a new list, and later players are appended to
            // it.
            val ids = lazy[webViewId] ?: mutableListOf()
            ids.add(id)
            lazy[webViewId] = ids
            return@withContext id
        }
    }
}
