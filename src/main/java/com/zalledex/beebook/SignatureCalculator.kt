package com.zalledex.beebook

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs with HMAC-SHA256 (hex) under the key of the setting [KEY_SETTING] (a system property);
 * the build holds no key, so without the setting nothing is signed.
 */
object SignatureCalculator : SignatureProvider {
    const val KEY_SETTING = "beebook.signature.key"

    val configured: Boolean get() = System.getProperty(KEY_SETTING) != null

    fun sign(text: String): String {
        val key = System.getProperty(KEY_SETTING) ?: throw IllegalStateException("$KEY_SETTING is not set")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        return mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
