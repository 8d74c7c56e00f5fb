package com.dravatro.kit.account.domestic

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import wechat.WeChatApiHolder

/**
 * Activity that receives the WeChat SDK callback. On success (errCode == 0)
 * it resumes [WeChatLogin]'s pending [PendingAuth] continuation with the auth
 * code; otherwise it fails the pending continuation so the login flow does not
 * hang indefinitely.
 *
 * State correlation: the echoed `state` from the WeChat SDK callback is compared
 * against the state passed to [WeChatAuthRoutine]; a mismatch surfaces as a
 * failure on the pending continuation (possible CSRF).
 */
abstract class WeChatEntryActivity : Activity(), IWXAPIEventHandler {
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        WeChatApiHolder.api().handleIntent(intent, this)
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this one instead of the launch
        // intent.
        setIntent(intent)
        WeChatApiHolder.api().handleIntent(intent, this)
    }

    /**
     * Incoming requests are not handled; the activity just closes.
     */
    final override fun onReq(req: BaseReq?) {
        finish()
    }

    final override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            // getAndSet(null) claims the pending flow atomically, so only the first response
            // resumes it. Repeat callbacks find null.
            val pending = WeChatLogin.pendingCallback.getAndSet(null)
            if (pending != null) {
                pending.apply {
                    val cont = continuation
                    // A continuation that is already cancelled or resumed is left untouched.
                    if (!cont.isActive) return@apply
                    when (resp.errCode) {
                        0 -> {
                            if (resp.state != state) {
                                cont.resumeWithException(
                                    RuntimeException("WeChat state mismatch (possible CSRF)")
                                )
                            } else {
                                cont.resume(resp.code)
                            }
                        }
                        -2 -> cont.resumeWithException(RuntimeException("WeChat auth cancelled"))
                        -4 -> cont.resumeWithException(RuntimeException("WeChat auth denied"))
                        else -> cont.resumeWithException(RuntimeException("WeChat auth failed: errCode=${resp.errCode}"))
                    }
                }
            }
        }
        // Runs for every response, including non-auth responses and when nothing was pending.
        finish()
    }
}
