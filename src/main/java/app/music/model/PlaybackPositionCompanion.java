/*
 * Returns the shared PlaybackPositionSerializer singleton as this type's serializer.
 */
package app.music.model;

import app.serialization.KSerializer;

public final class PlaybackPositionCompanion {
    public final KSerializer serializer() {
        return PlaybackPositionSerializer.INSTANCE;
    }
}
