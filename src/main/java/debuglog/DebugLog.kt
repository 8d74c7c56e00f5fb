package debuglog

import android.util.Log

/** Messages worth keeping while debugging, written to the log. */
class DebugLog {
    fun log(message: String?) {
        Log.d("DebugLog", message.toString())
    }

    companion object {
        val shared = DebugLog()
    }
}
