package app.json;

import app.serialization.Serializer;

public final class StringCompanion {
    /**
     * Always returns the shared StringValueSerializer instance rather than creating a new one.
     */
    public final Serializer serializer() {
        return StringValueSerializer.INSTANCE;
    }
}
