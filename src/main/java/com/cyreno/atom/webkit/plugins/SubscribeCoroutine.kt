package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import events.SdkEventSystem

/**
 * Returns only when the event flow ends or the calling coroutine is cancelled.
 */
internal suspend fun subscribe(callback: JsCallback) {
    val eventSystem = SdkEventSystem.instance
    eventSystem.events.collect { event ->
        callback(event)
    }
}
