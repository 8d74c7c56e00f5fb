/*
 * Serializable share payload: title, description and link, an image given by URL or as an integer
 * buffer, an optional WeChat mini-program, and local identifiers.
 */
package com.dravatro.kit.social

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that omits any of them, and the
 * constructor is visible only inside this module.
 */
@Serializable
data class LinkContent internal constructor(
    @JvmField public val type: LinkContentType? = null,

    /**
     * Optional. 分享的标题。
     */
    @JvmField public val title: String? = null,

    /**
     * Optional. 分享的描述。
     */
    @JvmField public val description: String? = null,

    /**
     * Optional. 分享的网络url 地址。
     */
    @JvmField public val url: String? = null,

    /**
     * Optional. 分享的标签。
     */
    public val hashtags: String? = null,

    /**
     * Optional. 分享的图标url。
     */
    @JvmField public val image: String? = null,

    /**
     * Optional. 分享的图标。
     */
    public val imageBuffer: List<Int>? = null,

    public val miniApp: WeChatMiniApp? = null,

    public val localIdentifiers: List<String>? = null,
    public val imageAlbumMode: Boolean? = null
) {
    public companion object
}
