package com.dravatro.kit.audio

suspend fun removePlayerCoroutine(plugin: AudioPlugin, session: String, playerId: String) {
    // A missing session is ignored. The removed observer job is cancelled, so it reports no more.
    val map = plugin.sessionLazy.value
    val innerMap = map[session]
    innerMap?.remove(playerId)?.cancel()
}
