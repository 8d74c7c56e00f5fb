/*
 * Returns the shared NowPlayingInfoSerializer singleton as this type's serializer.
 */
package app.music.model;

import app.serialization.KSerializer;

public final class NowPlayingInfoCompanion {
    public final KSerializer serializer() {
        return NowPlayingInfoSerializer.INSTANCE;
    }
}
