/*
 * Payment failure reasons, exchanged as the snake_case @SerialName strings: JSON
 * "billing_unavailable" decodes to BILLING_UNAVAILABLE, and encoding writes that same string back,
 * never the constant name.
 */
package com.dravatro.kit.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Why a payment failed (PaymentError.code). */
@Serializable
enum class PaymentErrorCode {
    @SerialName("user_cancelled") USER_CANCELLED,
    @SerialName("network") NETWORK,
    @SerialName("invalid_product") INVALID_PRODUCT,
    @SerialName("not_available") NOT_AVAILABLE,
    @SerialName("not_installed") NOT_INSTALLED,
    @SerialName("billing_unavailable") BILLING_UNAVAILABLE,
    @SerialName("already_owned") ALREADY_OWNED,
    @SerialName("pending") PENDING,
    @SerialName("internal") INTERNAL,
    @SerialName("unknown") UNKNOWN,
}
