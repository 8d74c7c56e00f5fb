package com.dravatro.kit.audio

import android.media.SoundPool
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
            // A sound that failed to load arrives as null and is not played.
            val onSoundReady: (Int?) -> Unit = { soundId ->
                soundId?.let { SoundHolder.soundPool.value.play(it, 1f, 1f, 1, 0, 1f) }
            }
            // The cache is keyed by absolute path.
            SoundHolder.cache[path]?.let { cachedId ->
                onSoundReady(cachedId)
            } ?: run {
                // Each pending load keeps its own listener, keyed by sample id. The dispatcher is
                // set before load so the completion is not missed.
                val pool = SoundHolder.soundPool.value
                synchronized(pendingLoads) {
                    pool.setOnLoadCompleteListener(dispatcher)
                    pendingLoads[pool.load(path, 1)] = SoundLoadListener(path, onSoundReady)
                }
            }
        }
    }

    private companion object {
        val pendingLoads = HashMap<Int, SoundPool.OnLoadCompleteListener>()
        val dispatcher = SoundPool.OnLoadCompleteListener { pool, sampleId, status ->
            synchronized(pendingLoads) { pendingLoads.remove(sampleId) }
                ?.onLoadComplete(pool, sampleId, status)
        }
    }
}
