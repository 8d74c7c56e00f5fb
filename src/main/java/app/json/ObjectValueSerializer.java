/*
 * Serializes a JSON object node as a map from String keys to JsonValue values and builds a
 * JsonObject from the decoded map. Keys use the builtin String serializer and values the
 * serializer from JsonValue.Companion; the descriptor reuses the map's descriptor under the serial
 * name "Value.Object".
 */
package app.json;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Map;

import kotlinx.serialization.encoding.Encoder;

public final class ObjectValueSerializer implements KSerializer<Object> {
    public static final ObjectValueSerializer INSTANCE = new ObjectValueSerializer();
    public static final KSerializer mapSerializer = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE),
            JsonValue.Companion.serializer());
    /**
     * Must stay after mapSerializer, because static fields initialize in order and this line reads
     * its descriptor.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.SerialDescriptor("Value.Object",
            ObjectValueSerializer.mapSerializer.getDescriptor());

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.encodeSerializableValue(mapSerializer, ((JsonObject) value).content);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The decoded map goes straight to JsonObject, whereas ArrayValueSerializer first copies
        // its list into an ArrayList.
        return new JsonObject((Map) decoder.decodeSerializableValue(mapSerializer));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
