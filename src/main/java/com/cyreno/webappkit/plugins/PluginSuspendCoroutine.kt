package com.cyreno.webappkit.plugins

/**
 * Forwards each call to QueryObserverRegistry.emitChange, with s as the event and m as the
 * payload.
 */
class PluginSuspendCoroutine : suspend (String, hg.m_2) -> Unit {
    override suspend operator fun invoke(s: String, m: hg.m_2) {
        QueryObserverRegistry.emitChange(event = s, payload = m)
    }
}
