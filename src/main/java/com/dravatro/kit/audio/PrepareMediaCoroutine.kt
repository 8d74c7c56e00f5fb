/*
 * Turns custom-scheme URLs into local file URIs and passes other URLs through unchanged, then
 * configures, loads and prepares the chosen or fallback player, publishing FAILED if setup throws.
 */
package com.dravatro.kit.audio

import android.net.Uri
import androidx.media3.common.MediaItem
import com.google.common.collect.ImmutableList
import app.lifecycle.SandboxFiles

suspend fun prepareMediaCoroutine(url: String, config: Configuration?, playerId: String?) {
    var resolvedUrl = url
    // webappfile URLs are mapped through SandboxFiles; if one has no mapping, the function returns
    // without touching any player.
    if (url.startsWith("webappfile")) {
        val uri = Uri.parse(url)
        val file = SandboxFiles.getHostSandboxFile(uri) ?: return
        resolvedUrl = Uri.fromFile(file).toString()
    } else if (url.startsWith("twapp")) {
        val uri = Uri.parse(url)
        val host = uri.host ?: return
        val path = uri.path ?: "/"
        val rootDir = SandboxFiles.getRootDir().canonicalFile
        val payloadDir = rootDir.resolve(host).resolve("Payload").canonicalFile
        if (!payloadDir.startsWith(rootDir)) return
        val file = payloadDir.resolve(path.drop(1)).canonicalFile
        if (!file.startsWith(payloadDir)) return
        resolvedUrl = Uri.fromFile(file).toString()
    }

    val player = PlayerRegistry.getPlayer(playerId)
    val state = player.exoPlayer

    try {
        player.applyConfig(config)
        val item = MediaItem.fromUri(resolvedUrl)
        val list = ImmutableList.of(item)
        state.setMediaItems(list)
        player.prepared = true
        state.prepare()
    } catch (e: Exception) {
        player.mutableState.value = PlayerStateInfo(PlayerState.FAILED, "prepare fail: " + e.message)
    }
}
