package com.dravatro.kit.payment

class ActiveSubscriptionsLambda(private val plugin: PaymentPlugin) : suspend (PaymentChannel, List<String>) -> List<SubscriptionInfo> {
    /**
     * Resolves the channel's processor and asks it which of the given products are subscribed.
     */
    override suspend operator fun invoke(channel: PaymentChannel, productIds: List<String>): List<SubscriptionInfo> =
        PaymentPlugin.findChannel(plugin, channel).getActiveSubscriptions(productIds)
}
