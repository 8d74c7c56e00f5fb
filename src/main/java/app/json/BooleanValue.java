/*
 * Immutable JSON boolean node encoded through BooleanValueSerializer. Equality and hashing depend
 * only on the wrapped flag, so two separate instances holding true are equal and hash alike, and
 * toString prints Boolean(value=true).
 */
package app.json;

import kotlinx.serialization.Serializable;

@Serializable(with = BooleanValueSerializer.class)
public final class BooleanValue extends JsonValue {
    public static final BooleanCompanion Companion = new BooleanCompanion();
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) other).value;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Boolean(value=" + this.value + ')';
    }
}
