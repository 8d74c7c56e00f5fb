package com.dravatro.kit.oss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * type (serial name "Content-Type") has no default, so decoding fails when it is absent.
 */
@Serializable
data class SignedHeader (@SerialName("Content-Type") val type:String)
