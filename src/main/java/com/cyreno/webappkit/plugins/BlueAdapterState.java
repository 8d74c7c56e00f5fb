package com.cyreno.webappkit.plugins;

import serial.Serializable;

/**
 * Holds one mutable flag. equals and hashCode depend on it, so changing it while the object sits
 * in a hash collection breaks lookups.
 */
@Serializable
public final class BlueAdapterState {

    public static final BlueAdapterStateCompanion Companion;
    public boolean available;

    static {
        BlueAdapterStateCompanion companion = new BlueAdapterStateCompanion();
        Companion = companion;
    }

    public BlueAdapterState(boolean available) {
        super();
        this.available = available;
    }

    /**
     * Leaves available false. The serializer builds through this and then sets the field.
     */
    public BlueAdapterState() {}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BlueAdapterState)) {
            return false;
        }

        BlueAdapterState other2 = (BlueAdapterState) other;
        if (this.available != other2.available) {
            return false;
        }
        return true;
    }

    /**
     * Kept consistent with equals, which compares only available.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.available);
    }

    @Override
    public final String toString() {
        return "BlueAdapterState(available=" + this.available + ")";
    }
}
