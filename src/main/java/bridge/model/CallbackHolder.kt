package bridge.model

import kotlinx.serialization.Serializable

/** The wire form of a JsCallback: {"id": …}. */
@Serializable
class CallbackHolder(@JvmField val id: String)
