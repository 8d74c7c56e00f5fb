/*
 * Receives WeChat Pay results, turns each into a PaymentResult and resumes the payment that
 * WechatPayProvider left waiting. onCreate and onNewIntent both hand the current intent to the
 * shared WeChat API, which calls back onReq or onResp on this Activity. onResp takes the pending
 * request out of its shared slot before resuming it, and the Activity finishes after either
 * callback.
 */
package com.zalledex.beebook.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dravatro.kit.payment.PaymentErrorCode
import com.dravatro.kit.payment.PaymentError
import com.dravatro.kit.payment.PaymentResult
import com.dravatro.kit.payment.domestic.WechatPayProvider
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import wechat.WeChatApiHolder

/**
 * WeChat Pay callback Activity.
 *
 * WeChat SDK calls back to this Activity after payment is complete; the result
 * resumes the pending payment request of [WechatPayProvider].
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatApiHolder.getApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this delivery instead of the one
        // that first created the Activity.
        setIntent(intent)
        WeChatApiHolder.getApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // No request from WeChat side to handle
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is PayResp) {
            // Atomically takes and clears the slot, so a second PayResp finds null and resumes
            // nothing; responses that are not PayResp leave the slot untouched.
            val pending = WechatPayProvider.pendingRequest.getAndSet(null)
            // The request is cleared even when its continuation is no longer active, and in that
            // case no result is built or delivered.
            if (pending != null && pending.continuation.isActive) {
                val result = when (resp.errCode) {
                    // transactionId prefers a non-empty transaction and otherwise uses prepayId:
                    // transaction "" with prepayId "p1" gives "p1". Null receipt fields become
                    // empty strings.
                    BaseResp.ErrCode.ERR_OK -> PaymentResult(
                        success = true,
                        channel = WechatPayProvider.channel,
                        productId = pending.productId,
                        productType = pending.productType,
                        orderId = pending.orderId,
                        transactionId = resp.transaction?.takeIf { it.isNotEmpty() } ?: resp.prepayId,
                        receipt = JsonObject(mapOf(
                            "returnKey" to JsonPrimitive(resp.returnKey ?: ""),
                            "transaction" to JsonPrimitive(resp.transaction ?: ""),
                            "extData" to JsonPrimitive(resp.extData ?: ""),
                            "prepayId" to JsonPrimitive(resp.prepayId ?: "")
                        )),
                    )
                    // Only cancellation gets its own code; other errCodes map to UNKNOWN, keeping
                    // errCode as channelErrorCode.
                    BaseResp.ErrCode.ERR_USER_CANCEL -> PaymentResult(
                        success = false,
                        channel = WechatPayProvider.channel,
                        productId = pending.productId,
                        productType = pending.productType,
                        orderId = pending.orderId,
                        error = PaymentError(
                            code = PaymentErrorCode.USER_CANCELLED,
                            message = "User cancelled WeChat payment",
                            channelErrorCode = null,
                        ),
                    )
                    else -> PaymentResult(
                        success = false,
                        channel = WechatPayProvider.channel,
                        productId = pending.productId,
                        productType = pending.productType,
                        orderId = pending.orderId,
                        error = PaymentError(
                            code = PaymentErrorCode.UNKNOWN,
                            message = resp.errStr ?: "WeChat pay failed",
                            channelErrorCode = resp.errCode,
                        ),
                    )
                }
                // Always resumes with success; a failed payment is carried inside PaymentResult as
                // success false with its error.
                pending.continuation.resumeWith(Result.success(result))
            }
        }
        // Runs for every response, pending or not, so the Activity always closes after a callback.
        finish()
    }
}
