/*
 * Serializable build flags; both keys must be present when decoded, despite their defaults.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class BuildMeta(
    @Required val channel: String = "domestic",
    @Required val isDebug: Boolean = false
)
