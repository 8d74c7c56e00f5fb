/*
 * Returns the shared FetchResponseSerializer instance as this companion's serializer.
 */
package com.cyreno.atom.webkit.plugins;

import serializers.Serializer;

public final class ActionSerializerCompanion {
    public final Serializer serializer() {
        return FetchResponseSerializer.INSTANCE;
    }
}
