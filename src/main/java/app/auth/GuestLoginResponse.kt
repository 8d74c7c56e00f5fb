package app.auth

import app.model.UserInfo
import kotlinx.serialization.Serializable

/**
 * Answer of POST /login/guest.
 */
@Serializable
data class GuestLoginResponse(val token: String, val userInfo: UserInfo)
