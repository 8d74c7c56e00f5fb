package app.json;

import app.core.StringKey;
import app.encoding.ValueDecoder;
import app.serial.DoubleKind;
import app.serial.SerialDescriptor;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import kotlinx.serialization.json.internal.a0_2;

public final class DoubleValueSerializer implements Serializer {
    public static final DoubleValueSerializer INSTANCE = new DoubleValueSerializer();
    /**
     * The serial name is "SmartField.Double", not the "Value." form used by the other types.
     * Changing it changes the format.
     */
    public static final StringKey descriptor= CommonUtils.createContextualDescriptor("SmartField.Double", DoubleKind.INSTANCE);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // Writes the bare double. The value must be a DoubleValue or the cast throws.
        encoder.f(((DoubleValue) value).value);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return new DoubleValue(decoder.decodeDouble());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
