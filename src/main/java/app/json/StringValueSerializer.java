package app.json;

import app.core.StringKey;
import app.encoding.ValueDecoder;
import app.serial.SerialDescriptor;
import app.serial.StringKind;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import kotlinx.serialization.json.internal.a0_2;

public final class StringValueSerializer implements Serializer {
    public static final StringValueSerializer INSTANCE = new StringValueSerializer();
    public static final StringKey descriptor = CommonUtils.createContextualDescriptor("Value.String",
            StringKind.INSTANCE);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // The value must be a JsonPrimitive; any other type throws ClassCastException.
        encoder.v(((JsonPrimitive) value).content);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // Decodes into a JsonPrimitive rather than a dedicated string value class.
        return new JsonPrimitive(decoder.decodeString());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
