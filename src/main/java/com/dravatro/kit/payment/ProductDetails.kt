package com.dravatro.kit.payment

import kotlinx.serialization.Serializable

/**
 * 商品详情
 *
 * @property productId 商品 id
 * @property productType 商品类型
 * @property name 商品名称
 * @property title 商品标题
 * @property description 商品介绍
 * @property price 商品价格
 * @property priceMicros 以微量单位表示的商品价格
 * @property priceCurrencyCode 商品货币码
 * @property subscriptionOfferDetails 订阅优惠详情
 */
@Serializable
data class ProductDetails(
    val productId: String,
    val productType: ProductType,
    val name: String? = null,
    val title: String,
    val description: String,
    val price: String? = null,
    val priceMicros: Long? = null,
    val priceCurrencyCode: String? = null,
    val subscriptionOfferDetails: List<SubscriptionOffer>? = null,
) {
    /**
     * Empty companion object so extension functions can be declared on ProductDetails.Companion
     * from other files.
     */
    companion object
}
