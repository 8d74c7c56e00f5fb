package com.dravatro.kit.music

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Collects [flow] on the view's coroutine scope, forwarding each value to the
 * callback, and registers the resulting job with [bridge].
 */
internal class ViewFlowLauncher(
    private val view: WKWebView,
    private val bridge: MusicBridge,
    private val flow: StateFlow<*>,
) : suspend (JsCallback) -> Any {
    /**
     * with(view) resolves coroutineScope to the view's scope, so cancelling that scope stops this
     * collection.
     */
    override suspend operator fun invoke(callback: JsCallback): Any = with(view) {
        val job = coroutineScope.launch(Dispatchers.Main) {
            // This launcher passes 2 to the collector; its siblings pass 3 to 7.
            flow.collect(BridgeEventCollector(callback, 2))
        }
        MusicBridge.registerObserver(bridge, view, job)
    }
}
