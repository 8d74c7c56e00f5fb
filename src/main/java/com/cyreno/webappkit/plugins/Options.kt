/*
 * Serializable settings whose three fields are optional and default to null.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class Options(
    val destURL: String? = null,
    val unzip: Boolean? = null,
    val persist: Boolean? = null,
)
