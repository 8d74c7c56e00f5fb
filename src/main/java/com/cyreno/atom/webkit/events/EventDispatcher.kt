/*
 * Broadcasts MiniAppEvent values to every current collector of the shared flow.
 */
package com.cyreno.atom.webkit.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EventDispatcher {
    private val eventFlow = MutableSharedFlow<MiniAppEvent>() // 使用 SharedFlow 管理事件

    // 获取事件发布者
    fun getEventPublisher(): SharedFlow<MiniAppEvent> = eventFlow


    suspend fun sendEvent(event: MiniAppEvent) {
        // With no replay or buffer, emit suspends until each subscriber takes the event; without
        // subscribers it is dropped.
        eventFlow.emit(event) // 将事件发送到 Flow
    }
}
