/*
 * Carries an optional dismiss delay, which is null when none is given.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class HUDDismissOptions(
    var delay: Double? = null
)
