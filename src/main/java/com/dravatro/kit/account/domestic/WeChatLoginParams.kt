/*
 * Decoded WeChat login payload; language becomes null when absent.
 */
package com.dravatro.kit.account.domestic

import kotlinx.serialization.Serializable

@Serializable
data class WeChatLoginParams(
    val code: String,
    val language: String? = null,
)
