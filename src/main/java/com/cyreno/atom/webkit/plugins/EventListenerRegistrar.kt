package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import com.cyreno.atom.webkit.events.getEventDispatcher
import com.cyreno.webkit.WKWebView

class EventListenerRegistrar(
    private val observer: EventObserverPlugin,
    private val view: WKWebView
) {

    /**
     * The block runs inside the job that observer starts for this view; collect keeps it suspended
     * while events arrive.
     */
    suspend operator fun invoke(eventName: String, callback: JsCallback) =
        observer.startEventJob(view, null) {
            val dispatcher = view.getEventDispatcher()
            val rawCollector = BridgeEventCollector(callback = callback)
            // Each published event passes through RawValueFilter with eventName before reaching
            // rawCollector.
            dispatcher.eventPublisher.collect(RawValueFilter(rawCollector, eventName))
        }
}
