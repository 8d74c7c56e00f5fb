package com.dravatro.kit.payment

import kotlinx.serialization.Serializable

/**
 * 订阅计价阶段
 */
@Serializable
data class PricingPhase(
    val formattedPrice: String,
    val priceMicros: Long,
    val priceCurrencyCode: String,
    val billingPeriod: String,
    val billingCycleCount: Int,
    val recurrenceMode: RecurrenceMode,
)
