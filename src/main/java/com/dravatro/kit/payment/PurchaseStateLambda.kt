package com.dravatro.kit.payment

class PurchaseStateLambda(private val plugin: PaymentPlugin) {
    /**
     * Forwards the given purchase state to the channel's processor and returns nothing.
     */
    suspend operator fun invoke(channel: PaymentChannel, state: PurchaseState) {
        findChannel(plugin, channel).updatePurchaseState(state)
    }
}
