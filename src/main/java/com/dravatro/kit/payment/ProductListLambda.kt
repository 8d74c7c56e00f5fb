/*
 * Looks up the processor for the given channel and returns its product details for the requested
 * ids.
 */
package com.dravatro.kit.payment

class ProductListLambda(private val plugin: PaymentPlugin) : suspend (PaymentChannel, List<String>) -> List<ProductDetails> {
    override suspend operator fun invoke(channel: PaymentChannel, productIds: List<String>): List<ProductDetails> =
        PaymentPlugin.findChannel(plugin, channel).queryProducts(productIds)
}
