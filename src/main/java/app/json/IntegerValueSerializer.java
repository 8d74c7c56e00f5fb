/*
 * Writes an IntegerValue as a bare long primitive and decodes one back into a new IntegerValue,
 * under a primitive LONG descriptor named "SmartField.Integer".
 */
package app.json;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Encoder;

public final class IntegerValueSerializer implements KSerializer<Object> {
    public static final IntegerValueSerializer INSTANCE = new IntegerValueSerializer();
    /**
     * LONG rather than INT lets the full signed 64-bit range of the wrapped value round-trip.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SmartField.Integer",
            PrimitiveKind.LONG.INSTANCE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Input that is not an IntegerValue fails the cast with ClassCastException before
        // encoding.
        encoder.encodeLong(((IntegerValue) value).value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new IntegerValue(decoder.decodeLong());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
