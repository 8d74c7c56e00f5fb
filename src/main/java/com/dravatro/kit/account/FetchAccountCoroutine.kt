/*
 * Suspends on the account manager's user-info refresh and returns its result.
 */
package com.dravatro.kit.account

internal suspend fun FetchAccountCoroutine(
    plugin: AccountPlugin
): Any? {
    return plugin.accountManager.refreshUserInfo()
}
