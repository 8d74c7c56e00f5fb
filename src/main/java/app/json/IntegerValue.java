/*
 * Immutable JSON integer node holding a 64-bit long, encoded through IntegerValueSerializer;
 * equality and hashing use only that long, so two separate IntegerValue(5) objects are equal, and
 * toString prints Integer(value=5).
 */
package app.json;

import kotlinx.serialization.Serializable;

@Serializable(with = IntegerValueSerializer.class)
public final class IntegerValue extends JsonValue {
    public static final IntegerCompanion Companion = new IntegerCompanion();
    public final long value;

    public IntegerValue(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegerValue)) {
            return false;
        }
        return this.value == ((IntegerValue) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Integer(value=" + this.value + ')';
    }
}
