/*
 * Product kinds, serialized under snake_case names such as "non_consumable" rather than the
 * constant names.
 */
package com.dravatro.kit.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductType {
    @SerialName("consumable") CONSUMABLE,
    @SerialName("non_consumable") NON_CONSUMABLE,
    @SerialName("subscription") SUBSCRIPTION,
}
