/*
 * MessageBus is a process-wide singleton whose emitEvent sends a (value, event) pair, with value
 * first, to PipelineMessageCenter.messages and then to its own private flow.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.coroutines.flow.MutableSharedFlow

class MessageBus {
    companion object {
        val instance = MessageBus()
    }

    private val events = MutableSharedFlow<Pair<String, String?>>()

    suspend fun emitEvent(
        event: String?,
        value: String,
    ) {
        (PipelineMessageCenter.messages as MutableSharedFlow<Pair<String, String?>>).emit(Pair(value, event))
        // emit suspends until the pair is delivered to the subscribers of each flow in turn.
        events.emit(Pair(value, event))
    }
}
