package com.cyreno.webappkit.plugins

import com.dravatro.kit.account.BridgeEventCollector
import events.EventBus
import bridge.model.JsCallback

private suspend fun collectBridgeEvents(callback: JsCallback) {
    // Suspends for as long as the event flow keeps emitting.
    EventBus.events.collect(BridgeEventCollector(callback, 15))
}
