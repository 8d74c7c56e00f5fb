package bridge.model

import kotlinx.serialization.Serializable

/** The message the page posts to webkit_bridge.postMessage: {identifier, args}; args is JSON text. */
@Serializable
class BridgeInfo(val identifier: String? = null, val args: String? = null)
