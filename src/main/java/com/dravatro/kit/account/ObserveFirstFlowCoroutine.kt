package com.dravatro.kit.account

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector

internal suspend fun ObserveFirstFlowCoroutine(
    plugin: AccountPlugin,
    callback: JsCallback
) {
    // Suspends while collecting userInfoFlow, so this returns only when the flow ends or the
    // caller is cancelled.
    plugin.accountManager.userInfoFlow.collect(
        /* collector = */
        BridgeEventCollector(
            callback = callback,
            0
        )
    )
}
