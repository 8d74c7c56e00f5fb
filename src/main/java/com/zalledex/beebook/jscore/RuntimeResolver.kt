package com.zalledex.beebook.jscore

import android.app.Activity
import java.util.UUID

class RuntimeResolver(
    private val bundleId: String,
    private val activity: Activity,
    private val owner: JsCorePlugin
) : suspend (String?, String?) -> String {

    /**
     * @param scope  non-null for a shared GLOBAL runtime, null for a new SCOPED one
     * @param bundle null means “use default bundleId”
     */
    override suspend operator fun invoke(scope: String?, bundle: String?): String {
        val effectiveBundle = bundle ?: bundleId

        return if (scope != null) {
            // GLOBAL
            val key = "global:$scope"

            // An existing global runtime is returned as is, even when the requested bundle differs
            // from its own.
            val existing = JsCoreRegistry.instances[key]
            existing?.let {
                return it.appId
            }

            // allocate & register once
            val newUnit = HeadlessWebView(activity, key, effectiveBundle)
            // If another caller registered first, its appId is returned and newUnit stays
            // unregistered.
            JsCoreRegistry.instances.putIfAbsent(key, newUnit)?.run {
                return appId
            }
            newUnit.appId
        } else {
            // SCOPED (auto-generate key)
            val key = "scoped:" + UUID.randomUUID()
            // A random UUID key cannot collide, so a plain put is enough. The key is also added to
            // owner.handlers.
            val unit = HeadlessWebView(activity, key, effectiveBundle)
            JsCoreRegistry.instances[key] = unit
            owner.handlers += key
            unit.appId
        }
    }
}
