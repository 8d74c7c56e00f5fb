package com.cyreno.webappkit.plugins

/**
 * Missing own class (PluginReplyOptions): tw.island.isActive. Android has no island, and
 * tw.island.observeActive (a_2 id 23) never reports one, so it is never active.
 */
class IslandStateCoroutine : suspend () -> Any? {
    override suspend fun invoke(): Any? = false
}
