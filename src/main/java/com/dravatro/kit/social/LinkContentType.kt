package com.dravatro.kit.social

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a LinkContent shares (serial name ShareType).
 */
@Serializable
@SerialName("com.dravatro.kit.social.ShareType")
enum class LinkContentType {
    text,
    link,
    image,
    video,
}
