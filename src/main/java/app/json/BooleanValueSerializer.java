package app.json;

import app.core.StringKey;
import app.encoding.ValueDecoder;
import app.serial.BooleanKind;
import app.serial.SerialDescriptor;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import kotlinx.serialization.json.internal.a0_2;

public final class BooleanValueSerializer implements Serializer {
    public static final BooleanValueSerializer INSTANCE = new BooleanValueSerializer();
    /**
     * A boolean-kind descriptor named "Value.Boolean". Renaming it changes the serial name.
     */
    public static final StringKey descriptor= CommonUtils.createContextualDescriptor("Value.Boolean", BooleanKind.INSTANCE);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // Writes the bare boolean, with no wrapper object around it.
        encoder.b(((BooleanValue) value).value);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return new BooleanValue(decoder.decodeBoolean());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
