/*
 * Returns the single shared CapsuleHiddenOptionsSerializer instance from serializer() and holds no
 * state of its own.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class CapsuleHiddenOptionsCompanion {
    public final Serializer serializer() {
        return CapsuleHiddenOptionsSerializer.INSTANCE;
    }
}
