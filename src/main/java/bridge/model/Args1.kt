package bridge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page's arguments of a one-argument plugin call: {"arg0": …}. */
@Serializable
class Args1<A>(@SerialName("arg0") @JvmField val value: A? = null) {
    val first: A? get() = value
    val callback: A? get() = value
}
