/*
 * Returns the shared PlaylistSerializer singleton as this type's serializer.
 */
package app.music.model;

import app.serialization.KSerializer;

public final class PlaylistCompanion {
    public final KSerializer serializer() {
        return PlaylistSerializer.INSTANCE;
    }
}
