package app.util

import android.content.Context

/** Missing own class: writes string values into a shared-preferences file. */
object PreferenceUtils {
    fun putAll(context: Context, name: String, values: Map<String?, String?>) {
        val editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
        values.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }
}
