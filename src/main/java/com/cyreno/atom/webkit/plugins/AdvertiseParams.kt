/*
 * Holds serializable advertisement parameters; only containerClassName has no default, so every
 * caller must supply it.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class AdvertiseParams(
    var adName: String? = null,
    var containerClassName: String,
    var pageId: String? = null,
    var adIndex: Int? = null,
    var cornerRadius: Double? = null
)
