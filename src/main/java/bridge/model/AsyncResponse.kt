package bridge.model

import kotlinx.serialization.Serializable

/** The page's answer to CBDispatcher._callAsync, posted as identifier __callAsync__. */
@Serializable
class AsyncResponse(val requestId: String, val value: String? = null, val error: String? = null)
