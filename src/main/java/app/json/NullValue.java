package app.json;

import app.serialization.SerializedWith;
import app.serialization.Serializer;

@SerializedWith(with = NullValueSerializer.class)
public final class NullValue extends JsonValue {
    /**
     * Shared instance. equals accepts every NullValue, and the fixed hash below keeps hashCode
     * consistent with it.
     */
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NullValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 879008186;
    }

    public final Serializer serializer() {
        return NullValueSerializer.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Null";
    }
}
