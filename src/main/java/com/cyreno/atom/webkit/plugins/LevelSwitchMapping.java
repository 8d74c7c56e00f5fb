/*
 * Maps each ToastType constant's ordinal to a dense switch case number: WARNING 1, INFO 2, SUCCESS
 * 3, ERROR 4. Any other constant stays at 0. If a constant is missing at runtime, NoSuchFieldError
 * is caught so the remaining entries are still filled.
 */
package com.cyreno.atom.webkit.plugins;

public abstract class LevelSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ToastType.values().length];
        try {
            mapping[ToastType.WARNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToastType.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToastType.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToastType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
