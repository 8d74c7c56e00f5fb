/*
 * Returns the shared ConfigSerializer instance as this companion's serializer.
 */
package com.cyreno.atom.webkit.plugins;

import serializers.Serializer;

public final class ConfigCompanion {
    public final Serializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
