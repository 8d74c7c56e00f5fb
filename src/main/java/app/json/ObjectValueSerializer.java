package app.json;

import app.core.KeyValueMapSerializer;
import app.core.StringKeys;
import app.encoding.ValueDecoder;
import app.serial.SerialDescriptor;
import app.serial.WrappedSerialDescriptor;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import java.util.Map;

import kotlinx.serialization.json.internal.a0_2;

public final class ObjectValueSerializer implements Serializer {
    public static final ObjectValueSerializer INSTANCE = new ObjectValueSerializer();
    /**
     * Keys use StringKeys and values use the JsonValue serializer, so nested objects and arrays
     * recurse.
     */
    public static final KeyValueMapSerializer mapSerializer = new KeyValueMapSerializer(StringKeys.INSTANCE,
            JsonValue.Companion.serializer(), 1);
    /**
     * Reuses the map's descriptor under the serial name "Value.Object".
     */
    public static final WrappedSerialDescriptor descriptor = CommonUtils.createWrappedDescriptor("Value.Object",
            ObjectValueSerializer.mapSerializer.descriptor);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // The value must be a JsonObject; any other type throws ClassCastException.
        encoder.t(mapSerializer, ((JsonObject) value).content);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // The decoded map is wrapped directly in a JsonObject.
        return new JsonObject((Map) decoder.decodeSerializableValue(mapSerializer));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
