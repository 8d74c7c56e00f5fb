package com.dravatro.kit.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment channels a web app can name; each kit registers its processor under one (JobRegistry.processors).
 */
@Serializable
enum class PaymentChannel {
    @SerialName("wechat") WECHAT,
    @SerialName("alipay") ALIPAY,
    @SerialName("google") GOOGLE,
}
