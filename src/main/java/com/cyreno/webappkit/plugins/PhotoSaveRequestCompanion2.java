/*
 * Returns the single shared PhotoSaveRequestSerializer instance from serializer() and holds no
 * state of its own.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class PhotoSaveRequestCompanion2 {
    public final Serializer serializer() {
        return PhotoSaveRequestSerializer.INSTANCE;
    }
}
