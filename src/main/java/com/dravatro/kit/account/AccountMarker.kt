package com.dravatro.kit.account

/**
 * An oauth handler (AccountStore.requestCache): login asks the provider and gives its token or
 * code, null when the provider cannot be asked.
 */
interface AccountMarker {
    suspend fun login(): String?
}
