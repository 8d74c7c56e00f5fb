/*
 * Fills the table once at class load, so each lookup is a single array read; for example, indexing
 * it with PLAYING.ordinal() gives 3.
 */
package com.dravatro.kit.audio;

/**
 * Maps each PlayerState ordinal to a 1-based case number. Ordinals with no mapping read 0.
 */
public abstract class PlayerStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum at runtime, so every ordinal that exists has a slot.
        int[] mapping = new int[PlayerState.values().length];
        // A constant missing at runtime throws NoSuchFieldError; catching it skips that entry,
        // which stays 0, instead of failing class initialisation.
        try {
            mapping[PlayerState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.PREPARED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.PLAYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.STOPPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.FINISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
