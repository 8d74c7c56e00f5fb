package app.music.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the generated serializer of [Track].
 */
public final class TrackCompanion {
    /**
     * Always returns the one shared TrackSerializer instance.
     */
    public final KSerializer serializer() {
        return TrackSerializer.INSTANCE;
    }
}
