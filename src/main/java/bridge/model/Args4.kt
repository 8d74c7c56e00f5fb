package bridge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page's arguments of a four-argument plugin call: {"arg0": …, …, "arg3": …}. */
@Serializable
class Args4<A, B, C, D>(
    @SerialName("arg0") @JvmField val first: A? = null,
    @SerialName("arg1") @JvmField val second: B? = null,
    @SerialName("arg2") @JvmField val third: C? = null,
    @SerialName("arg3") @JvmField val fourth: D? = null
)
