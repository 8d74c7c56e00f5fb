package com.dravatro.kit.account

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector

internal suspend fun ObserveFirstFlowCoroutine(
    plugin: AccountPlugin,
    callback: JsCallback
) {
    // Suspends while collecting accountTokenFlow, so this returns only when the flow ends or the
    // caller is cancelled.
    plugin.accountManager.accountTokenFlow.collect(
        /* collector = */
        BridgeEventCollector(
            callback,
            0
        )
    )
}
