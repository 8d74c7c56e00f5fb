/*
 * Returns the single shared PhotoSerializer instance from serializer() and holds no state of its
 * own.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class PhotoCompanion {
    public final Serializer serializer() {
        return PhotoSerializer.INSTANCE;
    }
}
