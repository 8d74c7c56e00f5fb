/*
 * Passes a string key and optional JSON element straight to QueryObserverRegistry.emitChange,
 * returning nothing.
 */
package com.cyreno.webappkit.plugins

class PluginSuspendCoroutine : suspend (String, kotlinx.serialization.json.JsonElement?) -> Unit {
    override suspend operator fun invoke(s: String, m: kotlinx.serialization.json.JsonElement?) {
        QueryObserverRegistry.emitChange(s, m)
    }
}
