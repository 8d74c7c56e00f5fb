/*
 * Writes a JsonPrimitive's content as a bare string primitive and decodes a string back into a new
 * JsonPrimitive, under a primitive STRING descriptor named "Value.String".
 */
package app.json;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Encoder;

public final class StringValueSerializer implements KSerializer<Object> {
    public static final StringValueSerializer INSTANCE = new StringValueSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Value.String",
            PrimitiveKind.STRING.INSTANCE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast accepts only JsonPrimitive, so other node types such as BooleanValue, which
        // extends JsonValue directly, fail here with ClassCastException.
        encoder.encodeString(((JsonPrimitive) value).content);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new JsonPrimitive(decoder.decodeString());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
