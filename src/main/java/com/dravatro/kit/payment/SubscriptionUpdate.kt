package com.dravatro.kit.payment

import kotlinx.serialization.Serializable

/**
 * 订阅升降级参数
 */
@Serializable
data class SubscriptionUpdate(
    val oldPurchaseToken: String,
    val replacementMode: ReplacementMode = ReplacementMode.WITH_TIME_PRORATION,
)
