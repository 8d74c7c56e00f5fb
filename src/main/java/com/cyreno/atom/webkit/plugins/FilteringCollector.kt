/*
 * Wraps an upstream collector so that it receives only the events matching one AppearanceStage.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.atom.webkit.events.MiniAppEvent
import kotlinx.coroutines.flow.FlowCollector

// Collector wrapper that filters by event type
internal class FilteringCollector(
    private val upstream: FlowCollector<MiniAppEvent>,
    private val eventType: AppearanceStage
) : FlowCollector<MiniAppEvent> {
    override suspend fun emit(value: MiniAppEvent) {
        // Only the raw values are compared, and events that do not match are dropped silently.
        if (value.rawValue == eventType.rawValue) {
            upstream.emit(value)
        }
    }
}
