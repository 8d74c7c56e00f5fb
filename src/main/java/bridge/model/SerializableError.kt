package bridge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An error as the page receives it: {message, stackTrace}. */
@Serializable
class SerializableError {
    var message: String? = null
    @SerialName("stackTrace")
    var stack: List<String>? = null
}
