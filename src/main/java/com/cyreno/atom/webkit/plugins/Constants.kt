/*
 * Holds the app and device values as one serializable record; only idfa may be null, and
 * osEnvironment is "android" unless given.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class Constants(
    val deviceID: String,
    val idfa: String?,
    val idfv: String,
    val didInstalledLegacyVersion: Boolean,
    val appVersion: String,
    val androidAppVersion: String,
    val buildNumber: String,
    val installTime: Int,
    val environment: String,
    val buildType: String,
    val apiEnvironment: String,
    val osEnvironment: String = "android"
)
