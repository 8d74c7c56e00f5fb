/*
 * Exchanged as the snake_case @SerialName strings: JSON "charge_prorated_price" decodes to
 * CHARGE_PRORATED_PRICE, and encoding writes that same string back, never the constant name.
 */
package com.dravatro.kit.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a subscription update replaces the old purchase (SubscriptionUpdate.replacementMode). */
@Serializable
enum class ReplacementMode {
    @SerialName("with_time_proration") WITH_TIME_PRORATION,
    @SerialName("charge_prorated_price") CHARGE_PRORATED_PRICE,
    @SerialName("without_proration") WITHOUT_PRORATION,
    @SerialName("deferred") DEFERRED,
    @SerialName("charge_full_price") CHARGE_FULL_PRICE,
}
