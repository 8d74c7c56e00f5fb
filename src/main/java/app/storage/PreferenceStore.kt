/*
 * Wraps one private SharedPreferences file, opened on first access through
 * AppContextHolder.context, which must already be set.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * A named SharedPreferences file of the app.
 */
class PreferenceStore(val name: String) {
    val sharedPreferences: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Value comes before key; apply writes asynchronously.
     */
    fun putString(value: String, key: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
