package com.dravatro.kit.payment

class ActiveCheckLambda : suspend (PaymentChannel) -> Boolean {
    override suspend operator fun invoke(channel: PaymentChannel): Boolean {
        // A channel with no registered job reports false without being checked further.
        val job = JobRegistry.jobs[channel] ?: return false
        return job.isAvailable()
    }
}
