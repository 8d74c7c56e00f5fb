package com.dravatro.kit.account

import kotlinx.serialization.Serializable

/**
 * SMS login request params.
 */
@Serializable
data class SmsLoginParams(
    val code: String,
    val phone: String,
)
