/*
 * English language-tag constants: ENGLISH comes from ItemWrapper.of on ServiceFactory index 6,
 * whose invoke() returns "en".
 */
package app.localization;

import androidx.annotation.NonNull;

public final class EnglishLocales {
    @NonNull
    public static final EnglishLocales INSTANCE = new EnglishLocales();
    public static final String ENGLISH = ItemWrapper.of(new ServiceFactory(6));

    static {
        // Indices 7–14 ("en-GB" through "en-ZA") each pass through ItemWrapper.of when the class
        // initializes, and no result is kept.
        ItemWrapper.of(new ServiceFactory(7));
        ItemWrapper.of(new ServiceFactory(8));
        ItemWrapper.of(new ServiceFactory(9));
        ItemWrapper.of(new ServiceFactory(10));
        ItemWrapper.of(new ServiceFactory(11));
        ItemWrapper.of(new ServiceFactory(12));
        ItemWrapper.of(new ServiceFactory(13));
        ItemWrapper.of(new ServiceFactory(14));
    }
}
