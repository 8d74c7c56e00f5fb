package com.cyreno.atom.webkit.plugins

import com.zalledex.beebook.AppModule
import kotlinx.serialization.Serializable

/**
 * The version default is read from the app's package at construction.
 */
@Serializable
data class AppInfo(
    val androidAppVersion: String,
    val version: String = AppModule().version(),
    var idfv: String? = null,
    @Suppress("SpellCheckingInspection")
    var idfa: String? = null,
    var didInstalledLegacyVersion: Boolean? = null,
    var installationDate: Int? = null
)
