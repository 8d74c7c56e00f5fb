/*
 * Builds a lookup table from each AppearanceStage ordinal to a switch case number, WILL_APPEAR 1
 * through DID_DISAPPEAR 4, and leaves any other ordinal at 0.
 */
package com.cyreno.atom.webkit.plugins;

public abstract class AppearanceStageMapping {
    // Maps AppearanceStage ordinals to switch case numbers.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AppearanceStage.values().length];
        try {
            // If a constant is missing at run time, its NoSuchFieldError is swallowed and that
            // slot stays 0.
            mapping[AppearanceStage.WILL_APPEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppearanceStage.DID_APPEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppearanceStage.WILL_DISAPPEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppearanceStage.DID_DISAPPEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
