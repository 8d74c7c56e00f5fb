/*
 * Chinese language-tag constants, each produced by ItemWrapper.of from a ServiceFactory index: 3
 * yields "zh-Hans" and 4 yields "zh-Hant".
 */
package app.localization;

import androidx.annotation.NonNull;

public final class ChineseLocales {
    @NonNull
    public static final ChineseLocales INSTANCE = new ChineseLocales();
    public static final String SIMPLIFIED_CHINESE = ItemWrapper.of(new ServiceFactory(3));
    public static final String TRADITIONAL_CHINESE = ItemWrapper.of(new ServiceFactory(4));

    static {
        // Index 5 ("zh-HK") goes through ItemWrapper.of during class initialization, and its
        // result is not stored.
        ItemWrapper.of(new ServiceFactory(5));
    }
}
