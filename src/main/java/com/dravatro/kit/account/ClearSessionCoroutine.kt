package com.dravatro.kit.account

/**
 * Clears the stored session of the plugin's account manager.
 */
internal fun ClearSessionCoroutine(plugin: AccountPlugin) {
    // Only the token and user info are reset here.
    val accountManager = plugin.accountManager
    accountManager.setAccountToken(null)
    accountManager.setUserInfo(null)
}
