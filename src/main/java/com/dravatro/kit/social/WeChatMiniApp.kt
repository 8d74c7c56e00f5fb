/*
 * Serializable WeChat mini-program target for LinkContent; only userName is required when
 * decoding.
 */
package com.dravatro.kit.social

import kotlinx.serialization.Serializable

@Serializable
data class WeChatMiniApp(
    val userName: String,
    val webpageUrl: String? = null,
    val path: String? = null,
    val withShareTicket: Boolean? = null
) {
    public companion object
}
