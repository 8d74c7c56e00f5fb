/*
 * Wraps an element serializer in a GenericSerializer; each call builds a new instance.
 */
package com.cyreno.atom.webkit.plugins;

import app.serializers.Serializer;

public final class ListSerializerFactory {
    public final <V> Serializer serializer(Serializer elementSerializer) {
        return new GenericSerializer(elementSerializer);
    }
}
