/*
 * Writes a DoubleValue as a bare double primitive and decodes one back into a new DoubleValue,
 * under a primitive DOUBLE descriptor named "SmartField.Double".
 */
package app.json;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Encoder;

public final class DoubleValueSerializer implements KSerializer<Object> {
    public static final DoubleValueSerializer INSTANCE = new DoubleValueSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SmartField.Double", PrimitiveKind.DOUBLE.INSTANCE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Anything other than a DoubleValue fails the cast with ClassCastException, and a null
        // value fails with NullPointerException on the field read.
        encoder.encodeDouble(((DoubleValue) value).value);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new DoubleValue(decoder.decodeDouble());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
