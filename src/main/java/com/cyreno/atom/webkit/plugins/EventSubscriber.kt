/*
 * Subscribes a JS callback to the view's event stream, forwarding to a BridgeEventCollector only
 * the events whose rawValue equals the given AppearanceStage.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.atom.webkit.events.eventDispatcher
import com.cyreno.webkit.WKWebView

internal class EventSubscriber(
    private val view: WKWebView,
    private val event: AppearanceStage,
    private val callback: JsCallback
) {
    suspend fun subscribe() {
        val eventPublisher = view.eventDispatcher.getEventPublisher()
        // subscribe suspends here for as long as the collection runs.
        eventPublisher.collect(
            FilteringCollector(
                BridgeEventCollector(callback, 8),
                event
            )
        )
    }
}
