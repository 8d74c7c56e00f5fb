/*
 * Returns the shared PlayOptionsSerializer singleton as this type's serializer.
 */
package app.music.model;

import app.serialization.KSerializer;

public final class PlayOptionsCompanion {
    public final KSerializer serializer() {
        return PlayOptionsSerializer.INSTANCE;
    }
}
