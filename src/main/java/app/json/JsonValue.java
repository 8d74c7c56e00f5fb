package app.json;

import app.serialization.SerializedWith;

/**
 * Root of all value types. Its serializer is used for the elements inside arrays and objects.
 */
@SerializedWith(with = JsonElementSerializer.class)
public abstract class JsonValue {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
