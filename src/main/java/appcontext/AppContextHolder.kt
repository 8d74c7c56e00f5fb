package appcontext

import android.content.Context

/**
 * The application context, set by App when the process starts.
 */
object AppContextHolder {
    lateinit var context: Context
}
