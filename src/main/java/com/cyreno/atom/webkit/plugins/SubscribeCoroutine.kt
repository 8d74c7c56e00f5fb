package com.cyreno.atom.webkit.plugins

import bd.MiniAppSyncState
import bd.SyncStatus
import bridge.model.JsCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.filterNotNull

/**
 * Returns only when the event flow ends or the calling coroutine is cancelled.
 */
class SubscribeCoroutine(private val callback: JsCallback, unused: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        val eventSystem = MiniAppSyncState.getInstance()
        // Every sync status after the first start is sent, the current one first.
        eventSystem.status.filterNotNull().collect { event ->
            callback.dispatch(listOf(event), SyncStatus.serializer())
        }
    }
}
