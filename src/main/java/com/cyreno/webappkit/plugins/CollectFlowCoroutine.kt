package com.cyreno.webappkit.plugins

/**
 * Each invalidation is handed to PhotoFlowEmitter; stopping it requires cancelling the calling
 * coroutine.
 */
private class CollectFlowCoroutine {
    suspend operator fun invoke() {

        // Collecting the shared flow never returns normally.
        QueryObserverRegistry.invalidations.collect(PhotoFlowEmitter)

    }
}
