package com.dravatro.kit.account

import com.dravatro.kit.audio.ExoMediaPlayer
import com.dravatro.kit.audio.PlayerRegistry
import com.dravatro.kit.audio.PlayerState

/**
 * Factory keyed by tag. Each call runs its branch again, so tags 2, 6, 7, 8 and 10 return a new
 * instance every time.
 */
class ServiceSupplier(@JvmField val tag: Int) : () -> Any? {
    override fun invoke(): Any? = when (tag) {
        6 -> PlayerRegistry.createPlayer(ExoMediaPlayer::class.java)
        7 -> java.util.HashMap<Any, Any>()
        8 -> java.util.HashMap<Any, Any>()
        // The plugin-generated serializer of PlayerState (serial names "none" … "failed").
        9 -> PlayerState.serializer()
        // Caps simultaneous playback at 10 streams.
        10 -> android.media.SoundPool.Builder().setMaxStreams(10).build()
        // The other tags (0-5, 11-29 and the RecurrenceMode default in the first commit) reach classes
        // that do not compile yet; they come back with them (ServiceSupplier.2.kt holds the first-commit form).
        else -> throw IllegalArgumentException("tag $tag")
    }
}
