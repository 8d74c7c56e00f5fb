/*
 * Builds a lookup table from MediaType ordinals to the numbers 1 to 4 for ALL, IMAGES, VIDEO and
 * AUDIO; any ordinal not assigned here keeps the array default of 0.
 */
package app.permission.group;

import com.dravatro.kit.permission.MediaType;

// Switch indices for MediaType constants, indexed by ordinal
public abstract class PermissionTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MediaType.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that slot at 0 while the other slots still fill.
        try {
            mapping[MediaType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.IMAGES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MediaType.AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
