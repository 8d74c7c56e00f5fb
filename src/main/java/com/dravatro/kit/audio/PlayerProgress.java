package com.dravatro.kit.audio;

import app.core.d1_2;

import kotlinx.serialization.Serializable;

/**
 * Snapshot built by AudioPlugin.currentProgress, where percentage comes from current divided by
 * total.
 */
@Serializable
public final class PlayerProgress {

    public static final PlayerProgressCompanion Companion = new PlayerProgressCompanion();
    public final float current;
    public final float total;
    public final float percentage;

    public PlayerProgress(float f, float f2, float f3) {
        this.current = f;
        this.total = f2;
        this.percentage = f3;
    }

    /**
     * The deserializer calls this. All three bits (7) must be set. If one is missing, d1_2.i runs
     * and the following throw stops construction.
     */
    public PlayerProgress(float f, float f2, float f3, int seenFields) {
        if (7 != (seenFields & 7)) {
            d1_2.i(seenFields, 7, PlayerProgressSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.current = f;
        this.total = f2;
        this.percentage = f3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerProgress)) {
            return false;
        }
        PlayerProgress progress = (PlayerProgress) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.current, progress.current) != 0) {
            return false;
        }
        if (Float.compare(this.total, progress.total) != 0) {
            return false;
        }
        return Float.compare(this.percentage, progress.percentage) == 0;
    }

    @Override
    public final int hashCode() {
        int i = (Float.hashCode(this.current) * 31) + Float.hashCode(this.total);
        return (i * 31) + Float.hashCode(this.percentage);
    }

    @Override
    public final String toString() {
        return "PlayerProgress(current=" + this.current + ", total=" + this.total + ", percentage=" + this.percentage + ')';
    }
}
