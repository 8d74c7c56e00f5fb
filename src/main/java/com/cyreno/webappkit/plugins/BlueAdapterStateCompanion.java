/*
 * Hands out the shared BlueAdapterStateSerializer singleton, so every caller gets the same
 * instance.
 */
package com.cyreno.webappkit.plugins;

import serial.Serializer;

public final class BlueAdapterStateCompanion {

    public final Serializer serializer() {
        return BlueAdapterStateSerializer.INSTANCE;
    }
}
