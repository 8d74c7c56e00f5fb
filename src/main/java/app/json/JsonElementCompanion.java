package app.json;

import app.serialization.Serializer;

public final class JsonElementCompanion {
    /**
     * Always returns the shared JsonElementSerializer used for any JsonValue.
     */
    public final Serializer serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}
