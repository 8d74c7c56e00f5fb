/*
 * Serializable route flags; each is null when its key is absent from the input.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class RouteOptions(
    var closeCurrent: Boolean? = null,
    var closeAll: Boolean? = null
)
