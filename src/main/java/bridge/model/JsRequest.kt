package bridge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page's arguments of a two-argument plugin call (Args2): {"arg0": …, "arg1": …}. */
@Serializable
class JsRequest<A, B>(
    @SerialName("arg0") @JvmField val first: A? = null,
    @SerialName("arg1") @JvmField val second: B? = null
) {
    val name: A? get() = first
    val payload: B? get() = second
}
