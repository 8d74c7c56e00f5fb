package app.localization

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The current language: the explicit choice, else the system locale among the supported ones, else zh-Hans. */
@RunWith(RobolectricTestRunner::class)
class LocalizationManagerTest {
    @Test
    fun explicitThenSystemLocaleThenFallback() {
        val system = Locale.getDefault()
        @Suppress("UNCHECKED_CAST") val language = LocalizationManager.languageFlow as kotlinx.coroutines.flow.MutableStateFlow<Any?>
        try {
            Locale.setDefault(Locale.JAPAN)
            assertEquals("ja", LocalizationManager.getCurrentLanguage())
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            assertEquals("zh-Hans", LocalizationManager.getCurrentLanguage())
            Locale.setDefault(Locale.forLanguageTag("zh-Hant-TW"))
            assertEquals("zh-Hant", LocalizationManager.getCurrentLanguage())
            Locale.setDefault(Locale("sw", "KE"))
            assertEquals("zh-Hans", LocalizationManager.getCurrentLanguage())
            language.value = ExplicitLanguage("ko")
            assertEquals("ko", LocalizationManager.getCurrentLanguage())
        } finally {
            language.value = DefaultLanguageState
            Locale.setDefault(system)
        }
    }
}
