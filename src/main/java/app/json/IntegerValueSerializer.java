package app.json;

import app.core.StringKey;
import app.encoding.ValueDecoder;
import app.serial.IntegerKind;
import app.serial.SerialDescriptor;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import kotlinx.serialization.json.internal.a0_2;

public final class IntegerValueSerializer implements Serializer {
    public static final IntegerValueSerializer INSTANCE = new IntegerValueSerializer();
    /**
     * The serial name is "SmartField.Integer", not the "Value." form used by the other types.
     * Changing it changes the format.
     */
    public static final StringKey descriptor = CommonUtils.createContextualDescriptor("SmartField.Integer",
            IntegerKind.INSTANCE);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // Writes the full long value, so no precision is lost on encoding.
        encoder.o(((IntegerValue) value).value);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return new IntegerValue(decoder.decodeLong());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
