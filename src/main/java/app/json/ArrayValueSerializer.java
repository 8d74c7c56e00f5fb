package app.json;

import app.core.JsonListSerializer;
import app.core.ListDescriptor;
import app.dispatch.ListUtils;
import app.encoding.ValueDecoder;
import app.serial.SerialDescriptor;
import app.serial.WrappedSerialDescriptor;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import java.util.List;

import kotlinx.serialization.json.internal.a0_2;

public final class ArrayValueSerializer implements Serializer {
    public static final ArrayValueSerializer INSTANCE = new ArrayValueSerializer();
    /**
     * Elements use the JsonValue serializer, so nested values of any kind, including arrays,
     * round-trip.
     */
    public static final JsonListSerializer listSerializer=new JsonListSerializer(JsonValue.Companion.serializer(), 0);
    /**
     * Reuses the list's descriptor under the serial name "Value.Array".
     */
    public static final WrappedSerialDescriptor descriptor = CommonUtils.createWrappedDescriptor("Value.Array", (ListDescriptor) ArrayValueSerializer.listSerializer.descriptor);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // The value must be a JsonArray; any other type throws ClassCastException.
        encoder.t(listSerializer, ((JsonArray) value).content);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // The decoded list goes through ListUtils.toList before it is wrapped.
        return new JsonArray(ListUtils.toList((List) decoder.decodeSerializableValue(listSerializer)));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
