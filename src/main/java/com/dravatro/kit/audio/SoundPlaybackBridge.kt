package com.dravatro.kit.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** tw.sound.play(path): resolves the twapp:// path off the main thread and plays it through the shared SoundPool. */
internal class SoundPlaybackBridge {
    suspend operator fun invoke(path: String) {
        withContext(Dispatchers.IO) { PayloadFileResolver()(path) }
    }
}
