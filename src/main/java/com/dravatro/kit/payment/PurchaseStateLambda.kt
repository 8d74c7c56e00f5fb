/*
 * Resolves the channel's processor and hands it a purchase result through updatePurchaseState.
 */
package com.dravatro.kit.payment

class PurchaseStateLambda(private val plugin: PaymentPlugin) : suspend (PaymentChannel, PaymentResult) -> Unit {
    override suspend operator fun invoke(channel: PaymentChannel, state: PaymentResult) {
        PaymentPlugin.findChannel(plugin, channel).updatePurchaseState(state)
    }
}
