package com.dravatro.kit.music

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import com.dravatro.kit.music.player.MusicPlayer
import bridge.model.ValueWrapper
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Collects [MusicPlayer.currentTime] on the view's coroutine scope for the
 * callback and registers the resulting job with [bridge].
 */
internal class PlayerFlowLauncher(
    private val view: WKWebView,
    private val bridge: MusicBridge,
) : suspend (JsCallback) -> ValueWrapper {
    override suspend operator fun invoke(callback: JsCallback): ValueWrapper = with(view) {
        // This job is bound to the view's scope, so cancelling that scope ends collection of
        // MusicPlayer.currentTime.
        val job = coroutineScope.launch(Dispatchers.Main) {
            MusicPlayer.currentTime.collect(
                BridgeEventCollector(callback, 7),
            )
        }
        MusicBridge.registerObserver(bridge, view, job)
    }
}
