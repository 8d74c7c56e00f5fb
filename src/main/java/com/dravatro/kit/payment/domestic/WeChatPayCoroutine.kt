/*
 * Sends a WeChat PayReq built from server-provided fields and suspends until the result arrives.
 * Other code must resume the PendingPay stored in WechatPayProvider.pendingRequest. This class
 * resumes it itself only when sendReq fails.
 */
package com.dravatro.kit.payment.domestic

import com.dravatro.kit.payment.PaymentErrorCode
import com.dravatro.kit.payment.PaymentRequest
import com.dravatro.kit.payment.PaymentResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import wechat.WeChatApiHolder

class WeChatPayCoroutine(
    private val request: PaymentRequest,
    private val api: IWXAPI,
    private val partnerId: String,
    private val prepayId: String,
    private val packageValue: String,
    private val nonceStr: String,
    private val timeStamp: String,
    private val sign: String,
) {

    suspend operator fun invoke(): PaymentResult = suspendCancellableCoroutine { cont ->
        val pending = PendingPay(
            productId = request.productId,
            productType = request.productType,
            orderId = request.orderId,
            continuation = cont,
        )
        // Installing this payment cancels any earlier pending one, so only one caller waits at a
        // time and the replaced caller gets a CancellationException.
        WechatPayProvider.pendingRequest.getAndSet(pending)?.continuation?.cancel()
        // compareAndSet clears the slot only if it still holds this payment, so a cancellation
        // never removes a newer one.
        cont.invokeOnCancellation { WechatPayProvider.pendingRequest.compareAndSet(pending, null) }

        val req = PayReq().apply {
            appId = WeChatApiHolder.appId.value
            // The qualified names on the right pick this class's values, because inside apply bare
            // names resolve to PayReq's fields first.
            this.partnerId = this@WeChatPayCoroutine.partnerId
            this.prepayId = this@WeChatPayCoroutine.prepayId
            packageValue = this@WeChatPayCoroutine.packageValue
            nonceStr = this@WeChatPayCoroutine.nonceStr
            timeStamp = this@WeChatPayCoroutine.timeStamp
            sign = this@WeChatPayCoroutine.sign
        }

        val sent = api.sendReq(req)
        // Clears only its own entry, then resumes at once with an INTERNAL failure so the caller
        // does not stay suspended when nothing was sent.
        if (!sent) {
            WechatPayProvider.pendingRequest.compareAndSet(pending, null)
            cont.resume(WechatPayProvider.failureResult(
                request, PaymentErrorCode.INTERNAL, "WeChat sendReq returned false",
            ))
        }
    }
}
