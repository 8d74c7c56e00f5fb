/*
 * Performs the same channel lookup and product query, as a plain class rather than a function
 * type.
 */
package com.dravatro.kit.payment

class ProductQueryLambda(private val plugin: PaymentPlugin) {
    suspend operator fun invoke(channel: PaymentChannel, productIds: List<String>): List<ProductDetails> =
        PaymentPlugin.findChannel(plugin, channel).queryProducts(productIds)
}
