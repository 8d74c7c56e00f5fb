/*
 * Fans out each (channel, data) pair from a flow to the JavaScript callbacks in
 * PipelineMessageCenter.channels whose pipe matches the channel. Each callback gets the data as a
 * string CallbackResult on the main handler.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.serializer

object EventDispatchCollector : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (channel, data) = value
        val callbacks = PipelineMessageCenter.channels
            .filter { it.value.pipe == channel }
            .map { it.value.callback }
        // When no channel matches, nothing is posted.
        if (callbacks.isNotEmpty()) {
            PipelineMessageCenter.mainHandler.post {
                callbacks.forEach { callback ->
                    callback.dispatch(
                        listOf(CallbackResult(data)), CallbackResult.serializer(String.serializer())
                    )
                }
            }
        }
    }
}
