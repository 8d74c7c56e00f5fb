/*
 * Describes a toast request: the message is required, while level, icon and action are optional.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class ToastRequest(
    @JvmField var message: String,
    @JvmField var level: ToastType? = null,
    @JvmField var icon: String? = null,
    var action: String? = null
)
