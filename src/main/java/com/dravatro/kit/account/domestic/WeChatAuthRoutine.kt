/*
 * Suspends until the WeChat SDK returns an auth code. The pending continuation is placed in
 * WeChatLogin.pendingCallback, where the callback activity picks it up, and then a SendAuth
 * request is sent.
 */
package com.dravatro.kit.account.domestic

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

object WeChatAuthRoutine {
    suspend fun requestAuthCode(state: String, api: IWXAPI): String = suspendCancellableCoroutine { cont ->
        val pending = PendingAuth(state, cont)
        val previous = WeChatLogin.pendingCallback.getAndSet(pending)
        // Cancel any stale flow.
        previous?.continuation?.cancel(null)
        // Clear the pending ref when the flow is cancelled so a stale callback
        // cannot leak.
        cont.invokeOnCancellation { WeChatLogin.pendingCallback.compareAndSet(pending, null) }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        }
        // compareAndSet clears the slot only if it still holds this flow, so a newer request's
        // entry is never cleared.
        if (!api.sendReq(req)) {
            WeChatLogin.pendingCallback.compareAndSet(pending, null)
            cont.resumeWithException(RuntimeException("WeChat sendReq returned false"))
        }
    }
}
