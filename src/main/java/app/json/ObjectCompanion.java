package app.json;

import app.serialization.Serializer;

public final class ObjectCompanion {
    /**
     * Always returns the shared ObjectValueSerializer instance rather than creating a new one.
     */
    public final Serializer serializer() {
        return ObjectValueSerializer.INSTANCE;
    }
}
