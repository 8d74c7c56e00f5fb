package com.cyreno.atom.webkit.plugins

/**
 * Suspends while collecting and returns only when the messages flow completes.
 */
suspend fun collectFlowTask() {
    PipelineMessageCenter.messages.collect(PipelineMessageCollector)
}
