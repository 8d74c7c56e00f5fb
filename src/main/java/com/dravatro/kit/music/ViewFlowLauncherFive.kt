/*
 * Collects a state flow on the view's coroutine scope and main dispatcher, forwarding each value
 * to the callback through a collector built with the constant 5, then registers the job.
 */
package com.dravatro.kit.music

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ViewFlowLauncherFive(
    private val view: WKWebView,
    private val bridge: MusicBridge,
    private val flow: StateFlow<*>,
) : suspend (JsCallback) -> Any {
    override suspend operator fun invoke(callback: JsCallback): Any = with(view) {
        val job = coroutineScope.launch(Dispatchers.Main) {
            flow.collect(BridgeEventCollector(callback, 5))
        }
        // The launch returns at once, so registration happens while collection is already running;
        // invoke returns what registerObserver returns.
        MusicBridge.registerObserver(bridge, view, job)
    }
}
