/*
 * Serializable record of one product's subscription status. Expiry, transaction and token default
 * to null, and auto-renew defaults to false.
 */
package com.dravatro.kit.payment

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionInfo(
    val productId: String,
    val isActive: Boolean,
    val expirationDate: Long? = null,
    val willAutoRenew: Boolean = false,
    val transactionId: String? = null,
    val purchaseToken: String? = null
)
