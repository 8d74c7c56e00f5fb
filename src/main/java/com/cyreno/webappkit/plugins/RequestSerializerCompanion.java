/*
 * Supplies the shared DownloadOptionsSerializer singleton to any caller that asks for a
 * serializer.
 */
package com.cyreno.webappkit.plugins;

import serial.Serializer;

public final class RequestSerializerCompanion {
    public final Serializer serializer() {
        return DownloadOptionsSerializer.INSTANCE;
    }
}
