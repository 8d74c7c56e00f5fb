package com.dravatro.kit.payment

class ReleaseLambda(private val plugin: PaymentPlugin) {
    /**
     * Returns whatever the channel processor's release returns.
     */
    suspend operator fun invoke(channel: PaymentChannel) =
        findChannel(plugin, channel).release()
}
