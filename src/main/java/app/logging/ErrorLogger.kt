package app.logging

import android.util.Log

/**
 * Reports a misconfiguration the app goes on without.
 */
object ErrorLogger {
    @JvmStatic
    fun fail(message: String) {
        Log.e("ErrorLogger", message)
    }
}
