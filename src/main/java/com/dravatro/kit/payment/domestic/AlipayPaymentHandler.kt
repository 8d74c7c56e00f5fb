/*
 * Implements the Alipay payment processor. It reports availability by checking that the Alipay app
 * is installed. For a purchase, it takes the server-signed orderInfo from the request payload,
 * picks the sandbox or online SDK environment from ConfigStore, and runs AlipayPayV2Coroutine on
 * Dispatchers.IO. The SDK's result map is copied into a JSON receipt, and its resultStatus string
 * is mapped to a PaymentResult. Missing input returns a failure before the SDK is touched, and
 * those early failures carry no receipt.
 */
package com.dravatro.kit.payment.domestic

import android.app.Activity
import appcontext.AppContextHolder
import com.alipay.sdk.app.EnvUtils
import com.dravatro.kit.payment.PaymentChannel
import com.dravatro.kit.payment.PaymentError
import com.dravatro.kit.payment.PaymentErrorCode
import com.dravatro.kit.payment.PaymentProcessor
import com.dravatro.kit.payment.PaymentRequest
import com.dravatro.kit.payment.PaymentResult
import com.cyreno.webkit.WKWebView
import app.config.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object AlipayPaymentHandler : PaymentProcessor  {

    val provider: PaymentChannel = PaymentChannel.ALIPAY

    /**
     * Returns true only when the package manager finds the Alipay app package; any exception from
     * the lookup, such as the package not being installed, gives false.
     */
    override fun isAvailable()= try {
        AppContextHolder.context.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0); true
    } catch (e: Exception) { false }

    override suspend fun purchase(view: WKWebView, request: PaymentRequest): PaymentResult {
        // The three checks run in order and each returns a receipt-less failure: a null payload or
        // a missing or JSON-null orderInfo gives INVALID_PRODUCT, and a context that is not an
        // Activity gives INTERNAL.
        val payload = request.payload
            ?: return buildFailure(request, PaymentErrorCode.INVALID_PRODUCT,
                "Missing payload (server-signed orderInfo)")
        val orderInfo = payload["orderInfo"]?.jsonPrimitive?.contentOrNull
            ?: return buildFailure(request, PaymentErrorCode.INVALID_PRODUCT,
                "payload missing 'orderInfo' string")
        val activity = view.context as? Activity
            ?: return buildFailure(request, PaymentErrorCode.INTERNAL,
                "view.context is not an Activity")

        // The environment is set on every purchase before the task is created, so a change to the
        // flag applies to the next payment; any value other than true, including null, selects
        // ONLINE.
        EnvUtils.setEnv(
            if (ConfigStore.get(AlipaySandboxFlag) == true) EnvUtils.EnvEnum.SANDBOX else EnvUtils.EnvEnum.ONLINE
        )

        val task = AlipayPayV2Coroutine(activity, orderInfo)
        // payV2 blocks while the Alipay flow runs, so it is moved to the IO dispatcher and
        // purchase suspends until it returns.
        val result = withContext(Dispatchers.IO) {
            task.invoke()
        }
        val resultStatus = result["resultStatus"]
        val memo = result["memo"] ?: ""
        // Missing keys become empty strings, so the receipt always has all three fields in this
        // insertion order.
        val receipt = JsonObject(
            linkedMapOf(
                "resultStatus" to JsonPrimitive(resultStatus ?: ""),
                "result" to JsonPrimitive(result["result"] ?: ""),
                "memo" to JsonPrimitive(memo),
            )
        )

        // Only 9000 is a success, and only that branch sets transactionId. For an unlisted status
        // such as 4000 with an empty memo, the message is "Alipay failed: 4000" and
        // channelErrorCode is 4000. A missing status gives "Alipay failed: null" and a null
        // channelErrorCode.
        return when (resultStatus) {
            "9000" -> PaymentResult(
                success = true, channel = PaymentChannel.ALIPAY,
                productId = request.productId, productType = request.productType, orderId = request.orderId,
                transactionId = result["result"]?.extractAlipayTradeNo(),
                receipt = receipt,
            )
            "8000" -> PaymentResult(
                success = false, channel = PaymentChannel.ALIPAY,
                productId = request.productId, productType = request.productType, orderId = request.orderId,
                receipt = receipt,
                error = PaymentError(
                    code = PaymentErrorCode.PENDING,
                    message = "Payment pending confirmation",
                ),
            )
            "6001" -> PaymentResult(
                success = false, channel = PaymentChannel.ALIPAY,
                productId = request.productId, productType = request.productType, orderId = request.orderId,
                receipt = receipt,
                error = PaymentError(code = PaymentErrorCode.USER_CANCELLED, message = "User cancelled Alipay"),
            )
            "6002" -> PaymentResult(
                success = false, channel = PaymentChannel.ALIPAY,
                productId = request.productId, productType = request.productType, orderId = request.orderId,
                receipt = receipt,
                error = PaymentError(code = PaymentErrorCode.NETWORK,
                    message = memo.ifEmpty { "Network error" }),
            )
            "5000" -> PaymentResult(
                success = false, channel = PaymentChannel.ALIPAY,
                productId = request.productId, productType = request.productType, orderId = request.orderId,
                receipt = receipt,
                error = PaymentError(code = PaymentErrorCode.ALREADY_OWNED, message = "Duplicate request"),
            )
            else -> PaymentResult(
                success = false, channel = PaymentChannel.ALIPAY,
                productId = request.productId, productType = request.productType, orderId = request.orderId,
                receipt = receipt,
                error = PaymentError(
                    code = PaymentErrorCode.UNKNOWN,
                    message = memo.ifEmpty { "Alipay failed: $resultStatus" },
                    channelErrorCode = resultStatus?.toIntOrNull(),
                ),
            )
        }
    }

    // Reads the trade_no value out of the JSON text Alipay returns as "result".
    private fun String.extractAlipayTradeNo(): String? {
        // Matches only this exact text, with no whitespace around the colon. For
        // {"trade_no":"T123"} the marker is found at 1, start is 1+12=13, the next quote is at 17,
        // and the value is T123. An empty value makes end equal start, which gives null.
        val marker = "\"trade_no\":\""
        val idx = indexOf(marker)
        if (idx < 0) return null
        val start = idx + marker.length
        val end = indexOf('"', start)
        return if (end > start) substring(start, end) else null
    }

    /**
     * Serves the input checks that run before the SDK, which is why its results have no receipt.
     */
    private fun buildFailure(
        request: PaymentRequest, code: PaymentErrorCode, message: String,
    ) = PaymentResult(
        success = false, channel = PaymentChannel.ALIPAY,
        productId = request.productId, productType = request.productType, orderId = request.orderId,
        error = PaymentError(code = code, message = message),
    )
}
