/*
 * Serializable package name with an optional activity name; toString labels it PackageInfo.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PackageInfo2(
    val packageName: String,
    val activityName: String? = null
) {
    override fun toString(): String = "PackageInfo(packageName=$packageName, activityName=$activityName)"
}
