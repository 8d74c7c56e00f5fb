/*
 * Maps each MediaType ordinal to a switch label: PHOTO to 1, VIDEO to 2, AUDIO to 3 and any other
 * constant to 0. Each store sits in its own try, so a constant missing at run time skips only its
 * own entry.
 */
package com.cyreno.webappkit.plugins;

public abstract class MediaTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MediaType.values().length];
        try {
            mapping[MediaType.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
