/*
 * Ties one in-flight WeChat payment's product and order fields to the continuation its suspended
 * caller waits on.
 */
package com.dravatro.kit.payment.domestic

import com.dravatro.kit.payment.PaymentResult
import com.dravatro.kit.payment.ProductType
import kotlinx.coroutines.CancellableContinuation

internal data class PendingPay(
    val productId: String,
    val productType: ProductType,
    val orderId: String?,
    val continuation: CancellableContinuation<PaymentResult>,
)
