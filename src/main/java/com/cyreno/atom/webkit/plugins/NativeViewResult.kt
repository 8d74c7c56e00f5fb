/*
 * Serializable result with a code and a message, plus optional value, additional and adInfo
 * fields.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class NativeViewResult<V> (
    var code: Int,
    var message: String,
    var value: V? = null,
    var additional: String? = null,
    var adInfo: String? = null
) {
}
