package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backend's services: "top" (the API, TokenClient and GetClient) and "cdn" (downloads).
 */
@Serializable
enum class ServiceEnvironment {
    @SerialName("top") TOP,
    @SerialName("cdn") CDN,
}
