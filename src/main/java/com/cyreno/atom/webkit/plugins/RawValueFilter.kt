/*
 * Flow collector that passes an event upstream only when its rawValue equals the given string and
 * drops all others.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.atom.webkit.events.MiniAppEvent
import kotlinx.coroutines.flow.FlowCollector

class RawValueFilter(
    private val upstream: FlowCollector<MiniAppEvent>,
    private val rawValue: String,
) : FlowCollector<MiniAppEvent> {
    override suspend fun emit(value: MiniAppEvent) {
        if (value.rawValue == rawValue) {
            upstream.emit(value)
        }
    }
}
