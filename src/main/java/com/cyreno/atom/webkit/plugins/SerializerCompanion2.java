/*
 * Returns the shared ConstantsSerializer instance as this companion's serializer.
 */
package com.cyreno.atom.webkit.plugins;

import serializers.Serializer;

public final class SerializerCompanion2 {
    public final Serializer serializer() {
        return ConstantsSerializer.INSTANCE;
    }
}
