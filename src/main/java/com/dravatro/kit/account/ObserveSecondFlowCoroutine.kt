package com.dravatro.kit.account

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector

internal suspend fun ObserveSecondFlowCoroutine(
    plugin: AccountPlugin,
    callback: JsCallback
) {
    // Suspends while collecting userInfoStateFlow, so this returns only on cancellation or
    // completion.
    plugin.accountManager.userInfoStateFlow.collect(
        /* collector = */
        BridgeEventCollector(
            callback = callback,
            1
        )
    )
}
