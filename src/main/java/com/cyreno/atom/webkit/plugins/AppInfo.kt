package com.cyreno.atom.webkit.plugins

import com.zalledex.beebook.AppModule
import kotlinx.serialization.Serializable
import provider.AppModuleProvider

/**
 * The version default runs at construction and throws ClassCastException unless
 * AppModuleProvider.value is an AppModule.
 */
@Serializable
data class AppInfo(
    val androidAppVersion: String,
    val version: String = (AppModuleProvider.value as AppModule).appVersion(),
    var idfv: String? = null,
    @Suppress("SpellCheckingInspection")
    var idfa: String? = null,
    var didInstalledLegacyVersion: Boolean? = null,
    var installationDate: Int? = null
)
