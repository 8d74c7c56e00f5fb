/*
 * Lookup table from PlatformType ordinal to a switch case number 1 to 3, so WEB maps to 2. Any
 * ordinal not set stays 0, and each NoSuchFieldError is caught so a missing constant leaves the
 * other entries intact.
 */
package app.network2;

public abstract class ClientTypeMappings {
    // Maps each PlatformType ordinal to its switch case index.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PlatformType.values().length];
        try {
            mapping[PlatformType.ANDROID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlatformType.WEB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlatformType.MINIAPP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
