package com.cyreno.networking.interceptor.login

import app.model.JsonCodec
import app.model.UserInfo
import app.network.GetClientHolder
import app.network.TokenClientHolder
import app.network.awaitResponse
import app.storage.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.Logger

/**
 * Global account/user state manager.
 *
 * Persists:
 * - `atom.user.token`    – the raw user auth token (from guest login)
 * - `atom.account.token` – the account-scoped token
 * - `atom.user.info`     – serialized UserInfo
 *
 * Exposes [userInfoFlow] and [accountTokenFlow] as state flows so that
 * callers can react to login / token changes.
 */
object AccountManager {

    private val logger = Logger("AccountImpl")
    /**
     * Renaming this store or any KEY_ constant leaves values already saved under the old name
     * unread.
     */
    private val preferences = PreferenceStore("atom-user-configs")

    // ── User Info ────────────────────────────────────────────────────────

    private val _userInfoFlow = kotlinx.coroutines.flow.MutableStateFlow<UserInfo?>(null)
    val userInfoFlow: kotlinx.coroutines.flow.StateFlow<UserInfo?> = _userInfoFlow

    /**
     * Memory and storage are updated before the flow emits, so collectors reading userInfo see the
     * new value. Null removes the stored entry.
     */
    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        if (userInfo != null) {
            val json = JsonCodec.json.encodeToString(UserInfo.serializer(), userInfo)
            logger.info("Serialized UserInfo: $json")
            preferences.putString(json, KEY_USER_INFO)
        } else {
            preferences.sharedPreferences.edit().remove(KEY_USER_INFO).apply()
        }
        _userInfoFlow.value = userInfo
    }

    /**
     * Set only by setUserInfo and the init block.
     */
    var userInfo: UserInfo? = null
        private set

    /**
     * This block must stay below the userInfo declaration. Kotlin runs initializers in source
     * order, so a later "= null" would wipe the restored value. A decode failure is logged and
     * leaves userInfo null.
     */
    init {
        preferences.getString(KEY_USER_INFO)?.let {
            try {
                userInfo = JsonCodec.json.decodeFromString(UserInfo.serializer(), it)
                _userInfoFlow.value = userInfo
            } catch (e: Exception) {
                logger.error(e.message)
            }
        }
    }

    // ── User Token ───────────────────────────────────────────────────────

    /** Raw user auth token (set by guest login). */
    var userToken: String? = null
        private set

    /** Account-scoped token. */
    var accountToken: String? = null
        private set

    /** Flow of the current token; starts as accountToken ?: userToken and emits every token set afterwards. */
    private val _accountTokenFlow = kotlinx.coroutines.flow.MutableStateFlow(
        accountToken ?: userToken,
    )
    val accountTokenFlow: kotlinx.coroutines.flow.StateFlow<String?> = _accountTokenFlow

    /**
     * The flow initializer above ran while both tokens were still null, so only this block puts
     * the restored token into the flow.
     */
    init {
        userToken = preferences.getString(KEY_USER_TOKEN)
        accountToken = preferences.getString(KEY_ACCOUNT_TOKEN)
        // The account token wins over the user token. With account "a" and user "u" the result is
        // "a"; with no account token it is "u".
        val effective = accountToken ?: userToken
        _accountTokenFlow.value = effective
        // Apply the restored token to API clients
        TokenClientHolder.getInstance().config.accessToken = effective
        GetClientHolder.getInstance().config.accessToken = effective
    }

    /**
     * Updates the user auth token.
     * Persists it to preferences, applies a non-null token to API clients and emits it.
     */
    fun setUserToken(token: String?) {
        userToken = token
        if (token != null) {
            preferences.putString(token, KEY_USER_TOKEN)
            TokenClientHolder.getInstance().config.accessToken = token
            GetClientHolder.getInstance().config.accessToken = token
        } else {
            preferences.sharedPreferences.edit().remove(KEY_USER_TOKEN).apply()
        }
        // Emitted even when accountToken is set. A later setAccountToken(null) also falls back to
        // this value.
        _accountTokenFlow.value = token
    }

    /**
     * Updates the account-scoped token.
     * Persists to preferences and applies to API clients.
     */
    fun setAccountToken(token: String?) {
        // On null, the clients and the flow fall back to userToken, which may itself be null.
        accountToken = token
        if (token != null) {
            preferences.putString(token, KEY_ACCOUNT_TOKEN)
            TokenClientHolder.getInstance().config.accessToken = token
            GetClientHolder.getInstance().config.accessToken = token
            _accountTokenFlow.value = token
        } else {
            preferences.sharedPreferences.edit().remove(KEY_ACCOUNT_TOKEN).apply()
            // Revert to user token
            TokenClientHolder.getInstance().config.accessToken = userToken
            GetClientHolder.getInstance().config.accessToken = userToken
            _accountTokenFlow.value = userToken
        }
    }

    /**
     * Refreshes user info from the server.
     * Returns the fetched [UserInfo] or null on failure.
     */
    suspend fun refreshUserInfo(): UserInfo? {
        // Any Exception, including one from setUserInfo, is logged and gives null; the previous
        // userInfo stays in place.
        return try {
            val data: UserInfo = TokenClientHolder.getInstance().awaitResponse(UsersMeEndpoint())
            setUserInfo(data)
            data
        } catch (exception: Exception) {
            logger.error(exception.message)
            null
        }
    }

    private const val KEY_USER_INFO = "atom.user.info"
    private const val KEY_USER_TOKEN = "atom.user.token"
    private const val KEY_ACCOUNT_TOKEN = "atom.account.token"
    private val loginScope = CoroutineScope(Job() + Dispatchers.IO)
}
