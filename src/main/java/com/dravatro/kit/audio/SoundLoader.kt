package com.dravatro.kit.audio

import java.io.File

/**
 * Class that loads a sound file into the SoundPool cache and hands the sound id
 * to a handler once it is ready.
 *
 * @param file the audio file to load
 */
internal class SoundLoader(private val file: File) {

    /**
     * Loads the sound. If cached, immediately invokes the handler;
     * otherwise registers a load listener and starts the load.
     */
    operator fun invoke() {
        val path = file.absolutePath
        // A missing file does nothing.
        if (File(path).exists()) {
            val onSoundReady: (Int) -> Unit = { soundId ->
                SoundHolder.soundPool.value.play(soundId, 1f, 1f, 1, 0, 1f)
            }
            // The cache is keyed by absolute path.
            SoundHolder.cache[path]?.let { cachedId ->
                onSoundReady(cachedId)
            } ?: run {
                // This replaces any earlier listener on the shared pool. It is set before load so
                // the completion is not missed.
                SoundHolder.soundPool.value
                    .setOnLoadCompleteListener(SoundLoadListener(path, onSoundReady))
                SoundHolder.soundPool.value.load(path, 1)
            }
        }
    }
}
