/*
 * Launches a main-thread coroutine that streams a player's state to a JS callback, files its Job
 * in the plugin's per-view session map, and returns what AudioPlugin.removeObserverScript builds
 * from the view and job keys.
 */
package com.dravatro.kit.audio

import bridge.model.JsCallback
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerFlowStarter(private val audioPlugin: AudioPlugin, private val view: WKWebView) {

    suspend operator fun invoke(callback: JsCallback, playerId: String?): Any? {
        val job = view.coroutineScope.launch(Dispatchers.Main) {
            PlayerFlowCollector(
                playerId, audioPlugin, callback
            )()
        }
        // Both keys are hash codes as strings; the view key groups every job started from one web
        // view.
        val jobKey = job.hashCode().toString()
        val viewKey = view.hashCode().toString()
        val jobs = audioPlugin.sessionLazy.value[viewKey] ?: HashMap<String, Job>()
        jobs[jobKey] = job
        audioPlugin.sessionLazy.value[viewKey] = jobs
        return AudioPlugin.removeObserverScript(audioPlugin, viewKey, jobKey)
    }
}
