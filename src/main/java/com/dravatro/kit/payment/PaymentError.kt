package com.dravatro.kit.payment

import kotlinx.serialization.Serializable

/**
 * 支付错误信息
 */
@Serializable
data class PaymentError(
    val code:PaymentErrorCode,
    val message: String,
    val channelErrorCode: Int? = null,
)
