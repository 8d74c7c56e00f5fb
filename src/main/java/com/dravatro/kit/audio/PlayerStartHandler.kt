/*
 * Starts a main-thread coroutine that collects a player's session state into a CollectorAdapter
 * for the JS callback, records its Job in the plugin's session map, and returns
 * AudioPlugin.removeObserverScript's result for the keys.
 */
package com.dravatro.kit.audio

import bridge.model.JsCallback
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerStartHandler(private val audioPlugin: AudioPlugin, private val view: WKWebView) {

    suspend operator fun invoke(callback: JsCallback, playerId: String?): Any? {
        val job = view.coroutineScope.launch(Dispatchers.Main) {
            PlayerStateCollector(playerId, callback, audioPlugin)()
        }
        val jobKey = job.hashCode().toString()
        val viewKey = view.hashCode().toString()
        // A view's first job creates its map; later jobs are added to the same map under their own
        // keys.
        val jobs = audioPlugin.sessionLazy.value[viewKey] ?: HashMap<String, Job>()
        jobs[jobKey] = job
        audioPlugin.sessionLazy.value[viewKey] = jobs
        return AudioPlugin.removeObserverScript(audioPlugin, viewKey, jobKey)
    }
}
