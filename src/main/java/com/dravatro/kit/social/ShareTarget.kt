package com.dravatro.kit.social

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where tw.social.share sends the content. Only the targets the code names are here (system,
 * pasteboard and sms are served; the others answer false).
 */
@Serializable
@SerialName("com.dravatro.kit.social.SharingMethod")
enum class ShareTarget {
    system,
    pasteboard,
    sms,
    @SerialName("ins-reels") ins_reels,
    @SerialName("ins-stories") ins_stories,
}
