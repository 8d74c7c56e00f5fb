package app.json;

import app.serialization.Serializer;

public final class IntegerCompanion {
    /**
     * Always returns the shared IntegerValueSerializer instance rather than creating a new one.
     */
    public final Serializer serializer() {
        return IntegerValueSerializer.INSTANCE;
    }
}
