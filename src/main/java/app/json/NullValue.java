/*
 * JSON null node whose shared INSTANCE is what NullValueSerializer returns on decode. equals
 * accepts any NullValue and hashCode is a fixed constant, so every instance equals INSTANCE and
 * hashes alike; serializer() hands back NullValueSerializer.
 */
package app.json;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

@Serializable(with = NullValueSerializer.class)
public final class NullValue extends JsonValue {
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

    public final KSerializer serializer() {
        return NullValueSerializer.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Null";
    }
}
