/*
 * Finds a registered runtime by id and throws IllegalStateException if it is absent. It then posts
 * a DispatchTask to the runtime's WebView and suspends until the task's continuation is resumed.
 */
package com.zalledex.beebook.jscore

import kotlinx.coroutines.suspendCancellableCoroutine
import ads.network.DispatchTask

class RuntimeRunSuspend : suspend (String, String) -> Any? {

    override suspend fun invoke(runtimeId: String, runTask: String): Any? {
        val hw = JsCoreRegistry.instances[runtimeId]
        if (hw == null) {
            error("Runtime not found: $runtimeId")
        }

        return suspendCancellableCoroutine { cont ->
            hw.webView.post(
                DispatchTask(hw, runTask, cont)
            )
        }
    }
}
