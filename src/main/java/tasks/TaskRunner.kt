package tasks

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after the current event. */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(block: () -> Unit) {
        handler.post(block)
    }
}
