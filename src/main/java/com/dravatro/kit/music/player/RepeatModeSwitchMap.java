/*
 * Maps `RepeatMode` ordinals to the case numbers 1–3 used by `MusicPlayer.setRepeatMode`'s switch.
 * If a constant is missing at run time, the `NoSuchFieldError` is swallowed and its slot stays 0,
 * which reaches the default branch and throws.
 */
package com.dravatro.kit.music.player;

import app.music.model.RepeatMode;

public abstract class RepeatModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[RepeatMode.values().length];
        try {
            iArr[RepeatMode.all.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RepeatMode.one.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[RepeatMode.off.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
