package bridge.model

import kotlinx.serialization.Serializable

/** A reply to the page (PromiseResult): the promise resolves with value unless error is set. */
@Serializable
class CallbackResult<T>(@JvmField val value: T? = null, @JvmField val error: SerializableError? = null)
