package com.dravatro.kit.payment

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 支付请求参数
 * 包含商品ID、商品类型、订单信息等
 */
@Serializable
data class PaymentRequest(
    val productId: String,
    val productType: ProductType = ProductType.CONSUMABLE,
    val orderId: String? = null,
    val payload: JsonObject? = null,
    val offerToken: String? = null,
    val subscriptionUpdate: SubscriptionUpdate? = null,
)
