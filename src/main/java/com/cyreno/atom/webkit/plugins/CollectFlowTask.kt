/*
 * Feeds every String pair emitted by PipelineMessageCenter.messages to EventDispatchCollector,
 * suspending until cancelled.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun collectFlowTask() {
    (PipelineMessageCenter.messages as MutableSharedFlow<Pair<String, String>>).collect(EventDispatchCollector)
}
