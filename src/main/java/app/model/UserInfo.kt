package app.model

import kotlinx.serialization.Serializable

/**
 * The signed-in user as the backend returns it (GET /users/me, login responses).
 */
@Serializable
data class UserInfo(
    val userID: String,
    val memberID: String? = null,
)
