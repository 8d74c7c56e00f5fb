/*
 * Serializable subscription offer under a base plan, carrying its token, an optional id, tags and
 * pricing phases.
 */
package com.dravatro.kit.payment

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionOffer(
    val basePlanId: String,
    val offerId: String? = null,
    val offerToken: String,
    val offerTags: List<String> = emptyList(),
    val pricingPhases: List<PricingPhase>
)
