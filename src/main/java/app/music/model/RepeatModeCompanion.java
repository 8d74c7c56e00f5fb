/*
 * Returns the KSerializer read through getValue from RepeatMode's cached serializer delegate.
 */
package app.music.model;

import app.serialization.KSerializer;

public final class RepeatModeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) RepeatMode.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
