package com.dravatro.kit.oss

import kotlinx.serialization.Serializable

/**
 * type has no default, so decoding fails when it is absent.
 */
@Serializable
data class SignedHeader (val type:String)
