package com.dravatro.kit.ad

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a LoadAdResult reports to the page: the load and show events of an ad. */
@Serializable
enum class AdAction {
    @SerialName("loading") LOADING,
    @SerialName("loaded") LOADED,
    @SerialName("shown") SHOWN,
    @SerialName("skipClick") SKIP_CLICK,
    @SerialName("error") ERROR,
    @SerialName("close") CLOSE,
    @SerialName("rewardComplete") REWARD_COMPLETE,
    @SerialName("click") CLICK,
}
