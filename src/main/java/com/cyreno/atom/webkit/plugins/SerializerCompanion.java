/*
 * Returns the cached AppearanceStage serializer from its lazily held delegate.
 */
package com.cyreno.atom.webkit.plugins;

import app.serializers.Serializer;

public final class SerializerCompanion {
    public final Serializer serializer() {
        return (Serializer) AppearanceStage.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
