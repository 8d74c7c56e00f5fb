package app.json;

import app.serialization.Serializer;

public final class ValueArrayCompanion {
    /**
     * Always returns the shared ArrayValueSerializer instance rather than creating a new one.
     */
    public final Serializer serializer() {
        return ArrayValueSerializer.INSTANCE;
    }
}
