package com.dravatro.kit.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ways tw.account.login can sign in; each kit registers its handler under one (AccountStore.sessionCache).
 */
@Serializable
enum class LoginType {
    @SerialName("apple") APPLE,
    @SerialName("google") GOOGLE,
    @SerialName("phone") PHONE,
    @SerialName("wechat") WECHAT,
}
