/*
 * Resolves the channel's processor and returns the list of results from its release call.
 */
package com.dravatro.kit.payment

class ReleaseLambda(private val plugin: PaymentPlugin) : suspend (PaymentChannel) -> List<PaymentResult> {
    override suspend operator fun invoke(channel: PaymentChannel) =
        PaymentPlugin.findChannel(plugin, channel).release()
}
