package app.security

/**
 * Missing own class: the cipher of the secure settings (CommonUtils.get/putSecureSetting, file vkeyid_settings). Its
 * key is hidden in the code and is not recovered here, so each member fails; the callers answer a failure as nothing
 * stored or read.
 */
object StreamCloser {
    fun defaultKey(): String = throw UnsupportedOperationException("the secure settings key is not recovered")

    fun encrypt(key: String, value: String?): String = throw UnsupportedOperationException("no secure settings cipher")

    fun decrypt(key: String, value: String): String = throw UnsupportedOperationException("no secure settings cipher")
}
