package app.music.model;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the generated serializer of [TrackMetadata].
 */
public final class TrackMetadataCompanion {
    /**
     * Always returns the one shared TrackMetadataSerializer instance.
     */
    public final KSerializer serializer() {
        return TrackMetadataSerializer.INSTANCE;
    }
}
