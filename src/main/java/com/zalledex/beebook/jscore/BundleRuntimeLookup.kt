package com.zalledex.beebook.jscore

import android.app.Activity

/**
 * Every call with the same bundleId resolves to the single registered runtime and returns its
 * appId.
 */
class BundleRuntimeLookup(private val activity: Activity, private val bundleId: String) : suspend () -> String {

    override suspend operator fun invoke(): String {
        // compute the registry key
        val key = "bundle:$bundleId"

        // look up or create
        val existing = JsCoreRegistry.instances[key]
        // A HeadlessWebView built by a caller that loses the race is never registered.
        val unit = existing ?: run {
            // create new and put it
            val newUnit = HeadlessWebView(activity, key, bundleId)
            // handle race: returns previous if someone arrived first
            JsCoreRegistry.instances.putIfAbsent(key, newUnit) ?: newUnit
        }

        // return its appId
        return unit.appId
    }
}
