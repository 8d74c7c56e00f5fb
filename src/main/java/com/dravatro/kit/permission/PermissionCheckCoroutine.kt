/*
 * Checks one named permission for a web view and suspends until the permission reports a result,
 * converted to Int. The dispatcher lock allows one check at a time. A name the registry cannot
 * create resolves to the not-supported raw value.
 */
package com.dravatro.kit.permission

import androidx.fragment.app.FragmentActivity
import com.cyreno.webkit.WKWebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

suspend fun PermissionRegistry.checkPermission(
    params: PermissionParams,
    webView: WKWebView,
): Int = dispatcher.withLock {
    delay(100)

    val result = suspendCoroutine<Any> { continuation ->
        val permission = PermissionRegistry.createPermission(params.permissionName)
        if (permission == null) {
            continuation.resume(PermissionStatus.NOT_SUPPORTED.rawValue)
        } else {
            // The cast throws ClassCastException when the web view's context is not a
            // FragmentActivity.
            val fragmentActivity = webView.context as FragmentActivity
            val fragmentManager = fragmentActivity.supportFragmentManager

            permission.requestPermission(fragmentManager, PermissionResumer(continuation, 0))
            // The status is read just after the request starts, so the explanation overlay appears
            // only while the answer is still undetermined.
            if (permission.getStatus() == PermissionStatus.NOT_DETERMINED) {
                PermissionOverlay.instanceLazy.value.show(
                    webView.context,
                    "${permission.getPermissionName()}权限使用说明:",
                    params.permissionDesc
                )
            }
        }
    }
    (result as Number).toInt()
}
