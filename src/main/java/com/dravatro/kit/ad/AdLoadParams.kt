package com.dravatro.kit.ad

import kotlinx.serialization.Serializable

/**
 * AdLoadParams:
 * - id: 广告id
 * -type: 广告类型 rewards | fullscreen | splash
 */
@Serializable
data class AdLoadParams(
    @JvmField val id: String,
    @JvmField val type: String,
    val tracking: Tracking?,
    val extra: Map<String, @kotlinx.serialization.Contextual Any?>?,
)
