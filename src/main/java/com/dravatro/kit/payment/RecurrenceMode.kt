/*
 * Recurrence kinds, serialized under snake_case names such as "finite_recurring" instead of the
 * Kotlin constant names.
 */
package com.dravatro.kit.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecurrenceMode {
    @SerialName("infinite_recurring") INFINITE_RECURRING,
    @SerialName("finite_recurring") FINITE_RECURRING,
    @SerialName("non_recurring") NON_RECURRING,
}
