package com.dravatro.kit.payment

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 支付结果
 * 统一的支付成功/失败返回数据
 */
@Serializable
data class PaymentResult(
    val success: Boolean,
    val channel: PaymentChannel,
    val productId: String,
    val productType: ProductType = ProductType.CONSUMABLE,
    val orderId: String? = null,
    val transactionId: String? = null,
    val purchaseToken: String? = null,
    val receipt: JsonObject? = null,
    val error: PaymentError? = null,
)

/** The result as a JSON tree: the form observePurchases streams to the page. */
fun PaymentResult.jsonValue(json: kotlinx.serialization.json.Json): kotlinx.serialization.json.JsonElement =
    json.encodeToJsonElement(PaymentResult.serializer(), this)
