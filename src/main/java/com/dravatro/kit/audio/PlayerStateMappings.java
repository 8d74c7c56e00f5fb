package com.dravatro.kit.audio;

/**
 * Maps each PlayerStatus ordinal to a 1-based case number. Ordinals with no mapping read 0.
 */
public abstract class PlayerStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PlayerStatus.values().length];
        // Each NoSuchFieldError is caught so that a constant missing at runtime leaves only its
        // slot at 0 and the class still loads.
        try {
            mapping[PlayerStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerStatus.PREPARED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerStatus.PLAYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerStatus.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerStatus.STOPPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerStatus.FINISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerStatus.FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
