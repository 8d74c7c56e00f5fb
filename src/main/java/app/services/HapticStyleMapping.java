/*
 * Builds a lookup from HapticStyle ordinals to switch case numbers 1 to 5 for LIGHT, MEDIUM,
 * HEAVY, SOFT and RIGID. Each entry sits in its own NoSuchFieldError guard, so a constant absent
 * at run time only leaves its slot at 0, which matches no case.
 */
package app.services;

import com.cyreno.webappkit.plugins.HapticStyle;

public abstract class HapticStyleMapping {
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
