package com.dravatro.kit.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The providers tw.account.oauth can ask; each kit registers its handler under one (AccountStore.requestCache).
 */
@Serializable
enum class OauthType {
    @SerialName("apple") APPLE,
    @SerialName("google") GOOGLE,
    @SerialName("wechat") WECHAT,
}
