/*
 * Serializable options with an optional HUD title, which is null when absent.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class HUDDisplayOptions(
    var title: String? = null
)
