/*
 * Returns the KSerializer read through getValue from CachedSerializerOwner's cached serializer
 * delegate.
 */
package app.music.model;

import app.serialization.KSerializer;

public final class CachedSerializerCompanion {
    public final KSerializer serializer() {
        return (KSerializer) CachedSerializerOwner.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
