/*
 * Lists the registered payment channels by taking the keys of JobRegistry.processors, sorted in
 * their natural order.
 */
package com.dravatro.kit.payment

/**
 * 支付channels 列表
 */
object ChannelIdsProvider : suspend () -> List<PaymentChannel> {
    override suspend fun invoke(): List<PaymentChannel> {
        return JobRegistry.processors.keys.toList().sortedBy { it }
    }
}
