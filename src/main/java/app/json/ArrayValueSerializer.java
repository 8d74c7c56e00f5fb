/*
 * Serializes a JSON array node as a plain list of JsonValue elements and rebuilds it on decode,
 * taking the element serializer from JsonValue.Companion. All three statics are shared; the
 * descriptor reuses the list's descriptor under the serial name "Value.Array", and deserialize
 * copies the decoded list into a new ArrayList before wrapping it in JsonArray.
 */
package app.json;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.KSerializer;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.encoding.Encoder;

public final class ArrayValueSerializer implements KSerializer<Object> {
    public static final ArrayValueSerializer INSTANCE = new ArrayValueSerializer();
    public static final KSerializer listSerializer = BuiltinSerializersKt.ListSerializer(JsonValue.Companion.serializer());
    /**
     * Must stay after listSerializer, because static fields initialize in textual order and this
     * line reads the list's descriptor.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.SerialDescriptor("Value.Array", ArrayValueSerializer.listSerializer.getDescriptor());

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.encodeSerializableValue(listSerializer, ((JsonArray) value).content);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new JsonArray(new ArrayList((List) decoder.decodeSerializableValue(listSerializer)));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
