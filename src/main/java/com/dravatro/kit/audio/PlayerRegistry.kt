/*
 * A process-wide table of players keyed by id, plus one lazily built fallback player that is
 * returned when an id is null or not in the table.
 */
package com.dravatro.kit.audio

import android.content.Context
import kotlinx.coroutines.cancel

object PlayerRegistry {
    val players = HashMap<String, ExoMediaPlayer>()
    val fallbackPlayer = lazy {
        ExoMediaPlayer(context)
    }

    /**
     * This must be set before the fallback is first read or createPlayer is called, or the
     * lateinit access throws.
     */
    lateinit var context: Context

    fun createPlayer(clazz: Class<out ExoMediaPlayer>): ExoMediaPlayer {
        val constructor = clazz.getDeclaredConstructor(Context::class.java)
        return constructor.newInstance(context)
    }

    fun getPlayer(id: String?): ExoMediaPlayer {
        return if (id == null) fallbackPlayer.value else players[id] ?: fallbackPlayer.value
    }

    /**
     * The scope is cancelled before the player is released; if either step throws, FAILED is
     * published, and the id is removed from the map in every case.
     */
    fun releasePlayer(id: String) {
        val player = players[id]
        if (player != null) {
            try {
                player.scope.cancel()
                player.exoPlayer.release()
            } catch (e: Exception) {
                val playerState = player.mutableState
                playerState.value = PlayerStateInfo(PlayerState.FAILED, "release fail: " + e.message)
            }
        }
        players.remove(id)
    }
}
