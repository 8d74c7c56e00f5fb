/*
 * Decides the app's language. An explicit choice held in languageFlow wins; otherwise the default
 * Locale's tag is matched by prefix against SUPPORTED_LANGUAGES in list order, with simplified
 * Chinese as the last resort. The static block fills that ordered list, starts the flow in the
 * default state and sets fallbackLanguages to simplified Chinese.
 */
package app.localization;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LocalizationManager {
    @NonNull
    public static final LocalizationManager INSTANCE = new LocalizationManager();
    @NonNull
    public static final List<Pair> SUPPORTED_LANGUAGES;
    @NonNull
    public static final MutableStateFlow languageFlow;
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
      // languageFlow starts at DefaultLanguageState, so the system locale decides until an
      // ExplicitLanguage is set.
      LanguageState state = (LanguageState)languageFlow.getValue();
      if (state instanceof ExplicitLanguage) {
         return ((ExplicitLanguage)state).language;
      }

      // Locale.toLanguageTag() keeps the script, such as "zh-Hant-TW", so traditional Chinese can match.
      Locale locale = Locale.getDefault();
      String language = locale.toLanguageTag();
      // A locale such as zh-TW carries no script, so its tag "zh-TW" would prefix-match "zh" and
      // land on simplified Chinese; Taiwan, Hong Kong and Macau are therefore rewritten to
      // "zh-Hant" first.
      if ("zh".equals(locale.getLanguage()) && locale.getScript().isEmpty()
              && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry()))) {
         language = "zh-Hant";
      }
      Iterator<Pair> iterator = SUPPORTED_LANGUAGES.iterator();
      Pair match = null;

      while(iterator.hasNext()) {
         Pair candidate = iterator.next();
         // Matching is case-sensitive and the first hit wins, so "zh-Hant" must stay ahead of
         // "zh". For example, "zh-Hant-TW" hits entry 0, "zh-CN" hits entry 1 and "pt-BR" hits
         // nothing.
         if (StringsKt.startsWith(language, (String)candidate.getFirst(), false)) {
            match = candidate;
            break;
         }
      }

      if (match != null) {
         return ((ItemWrapper)match.getSecond()).rawValue;
      }

      // No supported prefix matched, so simplified Chinese is returned.
      ChineseLocales.INSTANCE.getClass();
      return ChineseLocales.SIMPLIFIED_CHINESE;
   }

    static {
      ChineseLocales.INSTANCE.getClass();
      Pair[] languages = new Pair[11];
      String traditionalChinese = ChineseLocales.TRADITIONAL_CHINESE;
      languages[0] = new Pair("zh-Hant", new ItemWrapper(traditionalChinese));
      String simplifiedChinese = ChineseLocales.SIMPLIFIED_CHINESE;
      languages[1] = new Pair("zh", new ItemWrapper(simplifiedChinese));
      EnglishLocales.INSTANCE.getClass();
      languages[2] = new Pair("en", new ItemWrapper(EnglishLocales.ENGLISH));
      ItemWrapper.Companion.getClass();
      languages[3] = new Pair("ja", new ItemWrapper(ItemWrapper.JAPANESE));
      languages[4] = new Pair("ko", new ItemWrapper(ItemWrapper.KOREAN));
      languages[5] = new Pair("th", new ItemWrapper(ItemWrapper.THAI));
      languages[6] = new Pair("ru", new ItemWrapper(ItemWrapper.RUSSIAN));
      languages[7] = new Pair("de", new ItemWrapper(ItemWrapper.GERMAN));
      languages[8] = new Pair("fr", new ItemWrapper(ItemWrapper.FRENCH));
      languages[9] = new Pair("vi", new ItemWrapper(ItemWrapper.VIETNAMESE));
      languages[10] = new Pair("es", new ItemWrapper(ItemWrapper.SPANISH));
      // Arrays.asList gives a fixed-size list over the array: entries can be replaced, but adding
      // or removing throws.
      SUPPORTED_LANGUAGES = java.util.Arrays.asList(languages);
      languageFlow = StateFlowKt.MutableStateFlow(DefaultLanguageState.INSTANCE);
      fallbackLanguages = CollectionsKt.listOf(new ItemWrapper(simplifiedChinese));
   }
}
