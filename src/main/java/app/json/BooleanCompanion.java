package app.json;

import app.serialization.Serializer;

public final class BooleanCompanion {
    /**
     * Always returns the shared BooleanValueSerializer instance rather than creating a new one.
     */
    public final Serializer serializer() {
        return BooleanValueSerializer.INSTANCE;
    }
}
