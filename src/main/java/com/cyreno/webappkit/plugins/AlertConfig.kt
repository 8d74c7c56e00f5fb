/*
 * Serializable alert dialog settings; actions default to an empty list when absent.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class AlertConfig(
    var title: String?,
    var message: String?,
    var actions: List<Action> = emptyList(),
    var style: DialogStyle?
)
