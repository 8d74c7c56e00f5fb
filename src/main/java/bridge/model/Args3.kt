package bridge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page's arguments of a three-argument plugin call: {"arg0": …, "arg1": …, "arg2": …}. */
@Serializable
class Args3<A, B, C>(
    @SerialName("arg0") @JvmField val first: A? = null,
    @SerialName("arg1") @JvmField val second: B? = null,
    @SerialName("arg2") @JvmField val third: C? = null
)
