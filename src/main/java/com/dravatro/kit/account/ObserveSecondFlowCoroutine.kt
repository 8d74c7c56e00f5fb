package com.dravatro.kit.account

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector

internal suspend fun ObserveSecondFlowCoroutine(
    plugin: AccountPlugin,
    callback: JsCallback
) {
    // Suspends while collecting userInfoFlow, so this returns only on cancellation or
    // completion.
    plugin.accountManager.userInfoFlow.collect(
        /* collector = */
        BridgeEventCollector(
            callback,
            1
        )
    )
}
