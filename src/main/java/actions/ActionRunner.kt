package actions

import android.os.Handler
import android.os.Looper

/** Runs UI work on the main thread: at once when already there, else posted to it. */
object ActionRunner {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun run(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            mainHandler.post(action)
        }
    }
}
