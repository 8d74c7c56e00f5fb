package theme

import app.storage.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow

/** The light/dark mode the app forces on its web apps; Unspecified follows the system. rawValue is what pages see (tw.appearance). */
enum class ThemeMode(val rawValue: String) {
    Unspecified("unspecified"), Light("light"), Dark("dark");

    companion object {
        @JvmStatic
        fun fromRawValue(rawValue: String?): ThemeMode = entries.firstOrNull { it.rawValue == rawValue } ?: Unspecified
    }
}

/**
 * The app's theme setting ([preferences].themeMode, the interface style of tw.appearance); web apps recolour when it
 * changes. The chosen mode is kept in [store] under "com.cyreno.appearance.interfaceStyle".
 */
object ThemeManager {
    @JvmStatic
    val store = PreferenceStore("appearance")
    val preferences = ThemePreferences()

    class ThemePreferences {
        val themeMode = MutableStateFlow(ThemeMode.fromRawValue(store.getString("com.cyreno.appearance.interfaceStyle")))
    }
}
