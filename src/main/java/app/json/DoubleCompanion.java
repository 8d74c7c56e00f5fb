package app.json;

import app.serialization.Serializer;

public final class DoubleCompanion {
    /**
     * Always returns the shared DoubleValueSerializer instance rather than creating a new one.
     */
    public final Serializer serializer() {
        return DoubleValueSerializer.INSTANCE;
    }
}
