package theme

import kotlinx.coroutines.flow.MutableStateFlow

/** The light/dark mode the app forces on its web apps; Unspecified follows the system. */
enum class ThemeMode { Unspecified, Light, Dark }

/** The app's theme setting ([preferences].themeMode); web apps recolour when it changes. */
object ThemeManager {
    val preferences = ThemePreferences()

    class ThemePreferences {
        val themeMode = MutableStateFlow(ThemeMode.Unspecified)
    }
}
