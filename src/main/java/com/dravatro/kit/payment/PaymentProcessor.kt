package com.dravatro.kit.payment

import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A channel's payment processor. Only isAvailable and purchase must be given; a channel without
 * products, restorable purchases or subscriptions (the domestic ones) keeps the empty defaults.
 */
interface PaymentProcessor {
    fun isAvailable(): Boolean

    suspend fun purchase(webView: WKWebView, paymentRequest: PaymentRequest): PaymentResult

    suspend fun queryProducts(productIds: List<String>): List<ProductDetails> = emptyList()

    suspend fun release(): List<PaymentResult> = emptyList()

    suspend fun getActiveSubscriptions(productIds: List<String>): List<SubscriptionInfo> = emptyList()

    fun observePurchases(): Flow<PaymentResult> = emptyFlow()

    suspend fun updatePurchaseState(state: PaymentResult) {}
}
