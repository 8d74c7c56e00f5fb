/*
 * Returns the single shared ChooseMediaSerializer instance from serializer() and holds no state of
 * its own.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class ChooseMediaCompanion {
    public final Serializer serializer() {
        return ChooseMediaSerializer.INSTANCE;
    }
}
