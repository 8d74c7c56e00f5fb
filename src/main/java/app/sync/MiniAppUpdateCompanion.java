package app.sync;

import app.serialization.Serializer;

/**
 * Returns the single shared MiniAppUpdateSerializer instance.
 */
public final class MiniAppUpdateCompanion {
    public final Serializer serializer() {
        return MiniAppUpdateSerializer.INSTANCE;
    }
}
