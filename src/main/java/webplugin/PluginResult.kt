package webplugin

import kotlinx.serialization.Serializable

/** A value pushed to a page observer, with the error text when it failed: {value, error}. */
@Serializable
class PluginResult<T>(val value: T? = null, val error: String? = null)
