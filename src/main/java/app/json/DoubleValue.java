/*
 * Immutable JSON double node encoded through DoubleValueSerializer, with toString printing
 * Double(value=...).
 */
package app.json;

import kotlinx.serialization.Serializable;

@Serializable(with = DoubleValueSerializer.class)
public final class DoubleValue extends JsonValue {
    public static final DoubleCompanion Companion = new DoubleCompanion();
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoubleValue)) {
            return false;
        }
        // Double.compare rather than == keeps equals consistent with Double.hashCode: two NaN
        // values count as equal, while 0.0 and -0.0 do not.
        return Double.compare(this.value, ((DoubleValue) other).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Double(value=" + this.value + ')';
    }
}
