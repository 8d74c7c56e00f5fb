package com.dravatro.kit.payment

class ActiveCheckLambda : suspend (PaymentChannel) -> Boolean {
    override suspend operator fun invoke(channel: PaymentChannel): Boolean {
        // A channel with no registered processor reports false without being checked further.
        val processor = JobRegistry.processors[channel] ?: return false
        return processor.isAvailable()
    }
}
