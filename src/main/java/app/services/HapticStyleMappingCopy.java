/*
 * Holds the same ordinal-to-case table as HapticStyleMapping, but for the HapticStyle type
 * resolved in this package without an import. Each assignment is guarded on its own, and any style
 * without an entry stays at 0.
 */
package app.services;

public abstract class HapticStyleMappingCopy {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[HapticStyle.values().length];
        try {
            iArr[HapticStyle.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[HapticStyle.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[HapticStyle.HEAVY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[HapticStyle.SOFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[HapticStyle.RIGID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
