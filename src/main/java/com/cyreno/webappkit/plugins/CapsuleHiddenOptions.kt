/*
 * Serializable options with animation off and no duration or delay by default.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class CapsuleHiddenOptions(
    var animated: Boolean = false,
    var duration: Double? = null,
    var delay: Double? = null
)
