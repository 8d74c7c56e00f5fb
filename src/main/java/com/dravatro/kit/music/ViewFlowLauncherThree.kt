/*
 * Forwards each value of a state flow to the callback through a collector built with the constant
 * 3, collecting on the main dispatcher within the view's coroutine scope.
 */
package com.dravatro.kit.music

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ViewFlowLauncherThree(
    private val view: WKWebView,
    private val bridge: MusicBridge,
    private val flow: StateFlow<*>,
) : suspend (JsCallback) -> Any {
    override suspend operator fun invoke(callback: JsCallback): Any = with(view) {
        val job = coroutineScope.launch(Dispatchers.Main) {
            // StateFlow collect emits the current value first, then later changes, and never
            // returns, so the job lasts until cancelled.
            flow.collect(BridgeEventCollector(callback, 3))
        }
        MusicBridge.registerObserver(bridge, view, job)
    }
}
