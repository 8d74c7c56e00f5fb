package com.dravatro.kit.ad

import kotlinx.serialization.Serializable

/**
 * AdDestroyParams:
 * - id: 广告id
 * -type: 广告类型
 */
@Serializable
data class AdDestroyParams(val id: String, val type: String)
