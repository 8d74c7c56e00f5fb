/*
 * Lookup tables turning ShareTarget and LinkContentType ordinals into case numbers starting at 1,
 * built once in the static initializer.
 */
package com.dravatro.kit.social;

public abstract class ShareEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by the enum's value count at run time; any slot left unassigned below stays 0.
        int[] targets = new int[ShareTarget.values().length];
        // A NoSuchFieldError, thrown when a constant is absent at run time, is swallowed so the
        // remaining entries still fill.
        try {
            targets[ShareTarget.system.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            targets[ShareTarget.pasteboard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            targets[ShareTarget.sms.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = targets;
        int[] types = new int[LinkContentType.values().length];
        try {
            types[LinkContentType.text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[LinkContentType.link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[LinkContentType.image.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[LinkContentType.video.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = types;
    }
}
