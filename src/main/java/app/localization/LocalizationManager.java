package app.localization;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.g0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.v_2;

import kotlinx.coroutines.flow.z0_2;

import ze.p_2;

/**
 * Resolves the app language from languageFlow, then from the system locale, and falls back to
 * simplified Chinese.
 */
public final class LocalizationManager {
    @NonNull
    public static final LocalizationManager INSTANCE = new LocalizationManager();
    @NonNull
    public static final List<p_2> SUPPORTED_LANGUAGES;
    @NonNull
    public static final z0_2 languageFlow;
    @NonNull
    public static List<ItemWrapper> fallbackLanguages;

        /**
     * <p>获取当前语言。</p>
     * <p>如果当前语言流的状态为显式语言状态，则返回相应语言；否则，返回匹配的支持语言或默认语言。</p>
     *
     * @return 当前语言的字符串标识符
     */
    
    @NonNull
    public static String getCurrentLanguage() {
      LanguageState state = (LanguageState)languageFlow.getValue();
      // An explicit choice always wins over the system locale.
      if (state instanceof ExplicitLanguage) {
         return ((ExplicitLanguage)state).language;
      }

      // Locale.getLanguage() gives only the language code, such as "ja" or "zh".
      String language = Locale.getDefault().getLanguage();
      Iterator<p_2> iterator = SUPPORTED_LANGUAGES.iterator();
      p_2 match = null;

      // The first match in SUPPORTED_LANGUAGES wins, so list order decides between entries that
      // both match.
      while(iterator.hasNext()) {
         p_2 candidate = iterator.next();
         if (v_2.h0(language, (String)candidate.getFirst(), false)) {
            match = candidate;
            break;
         }
      }

      if (match != null) {
         return ((ItemWrapper)match.getSecond()).rawValue;
      }

      // When no supported language matches, the result falls back to simplified Chinese.
      ChineseLocales.INSTANCE.getClass();
      return ChineseLocales.SIMPLIFIED_CHINESE;
   }

    static {
      ChineseLocales.INSTANCE.getClass();
      p_2[] languages = new p_2[11];
      String traditionalChinese = ChineseLocales.TRADITIONAL_CHINESE;
      // "zh-Hant" comes before "zh", so it is tried first.
      languages[0] = new p_2("zh-Hant", new ItemWrapper(traditionalChinese));
      String simplifiedChinese = ChineseLocales.SIMPLIFIED_CHINESE;
      languages[1] = new p_2("zh", new ItemWrapper(simplifiedChinese));
      EnglishLocales.INSTANCE.getClass();
      languages[2] = new p_2("en", new ItemWrapper(EnglishLocales.ENGLISH));
      ItemWrapper.Companion.getClass();
      languages[3] = new p_2("ja", new ItemWrapper(ItemWrapper.JAPANESE));
      languages[4] = new p_2("ko", new ItemWrapper(ItemWrapper.KOREAN));
      languages[5] = new p_2("th", new ItemWrapper(ItemWrapper.THAI));
      languages[6] = new p_2("ru", new ItemWrapper(ItemWrapper.RUSSIAN));
      languages[7] = new p_2("de", new ItemWrapper(ItemWrapper.GERMAN));
      languages[8] = new p_2("fr", new ItemWrapper(ItemWrapper.FRENCH));
      languages[9] = new p_2("vi", new ItemWrapper(ItemWrapper.VIETNAMESE));
      languages[10] = new p_2("es", new ItemWrapper(ItemWrapper.SPANISH));
      SUPPORTED_LANGUAGES = g0_2.s(languages);
      // Starts in DefaultLanguageState, so getCurrentLanguage follows the system locale until an
      // ExplicitLanguage is set.
      languageFlow = kotlinx.coroutines.flow.i_2.b(DefaultLanguageState.INSTANCE);
      // This list is public and mutable, and it starts with simplified Chinese only.
      fallbackLanguages = g0_2.r(new ItemWrapper(simplifiedChinese));
   }
}
