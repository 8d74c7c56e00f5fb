package com.dravatro.kit.payment

/**
 * 支付channels 列表
 */
object ChannelIdsProvider {
    suspend fun provide(): List<String> {
        // Sorted so callers get the same order whatever order the registry keys have.
        return PaymentRegistry.plugins.keys.toList().sortedBy { it }
    }
}
