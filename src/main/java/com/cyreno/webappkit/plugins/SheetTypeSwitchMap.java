/*
 * Table from DialogStyle ordinal to switch case: ACTION_SHEET gives 1, ALERT gives 2, others 0. A
 * constant missing at run time leaves its slot 0.
 */
package com.cyreno.webappkit.plugins;

public abstract class SheetTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DialogStyle.values().length];
        try {
            iArr[DialogStyle.ACTION_SHEET.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DialogStyle.ALERT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
