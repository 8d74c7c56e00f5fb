/*
 * Resolves a permission name from the web view into an integer status, suspending the caller until
 * a PermissionResumer supplies the result.
 */
package com.dravatro.kit.permission

import androidx.fragment.app.FragmentActivity
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WebViewPermissionRequest(
    private val registry: PermissionRegistry,
    private val view: WKWebView
) {

    // Requests run one at a time, each after a short pause.
    suspend operator fun invoke(arg: String) = registry.dispatcher.withLock {
        delay(100L)

        val permission = PermissionRegistry.createPermission(arg)
        // The coroutine stays suspended, still holding the registry lock, until the resumer
        // resumes it, so a later request waits for this one to finish.
        suspendCoroutine { coro: Continuation<Int> ->
            if (permission == null) {
                coro.resume(PermissionStatus.NOT_SUPPORTED.rawValue)
            } else {
                // Throws ClassCastException if the view's context is not a FragmentActivity.
                val fragmentManager = (view.context as FragmentActivity)
                    .supportFragmentManager
                permission.requestPermission(
                    fragmentManager,
                    PermissionResumer(coro, 1)
                )
            }
        }
    }

}
