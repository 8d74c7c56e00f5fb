/*
 * Writes a BooleanValue as a bare boolean primitive and reads one back into a new BooleanValue,
 * describing itself as a primitive BOOLEAN named "Value.Boolean".
 */
package app.json;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Encoder;

public final class BooleanValueSerializer implements KSerializer<Object> {
    public static final BooleanValueSerializer INSTANCE = new BooleanValueSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Value.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast means any value that is not a BooleanValue fails with ClassCastException before
        // anything is written.
        encoder.encodeBoolean(((BooleanValue) value).value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new BooleanValue(decoder.decodeBoolean());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
