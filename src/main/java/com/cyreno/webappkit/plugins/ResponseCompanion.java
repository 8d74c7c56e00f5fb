/*
 * Supplies the shared ResponseSerializer singleton to any caller that asks for a serializer.
 */
package com.cyreno.webappkit.plugins;

import serial.Serializer;

public final class ResponseCompanion {

    public final Serializer serializer() {
        return ResponseSerializer.INSTANCE;
    }
}
