/*
 * Starts a main-dispatcher coroutine on the view's scope that forwards every value of a state flow
 * to the callback, using a collector built with the constant 4.
 */
package com.dravatro.kit.music

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ViewFlowLauncherFour(
    private val view: WKWebView,
    private val bridge: MusicBridge,
    private val flow: StateFlow<*>,
) : suspend (JsCallback) -> Any {
    override suspend operator fun invoke(callback: JsCallback): Any = with(view) {
        val job = coroutineScope.launch(Dispatchers.Main) {
            // StateFlow collection never completes by itself, so this job runs until it or the
            // view's scope is cancelled.
            flow.collect(BridgeEventCollector(callback, 4))
        }
        MusicBridge.registerObserver(bridge, view, job)
    }
}
