package app.json;

import app.encoding.ValueDecoder;
import app.serial.PolymorphicKind;
import app.serial.SerialDescriptor;
import app.serial.SerialDescriptorImpl;
import app.serialization.Serializer;
import app.util2.CommonUtils;

import kotlinx.serialization.json.internal.a0_2;

public final class NullValueSerializer implements Serializer {
    public static final NullValueSerializer INSTANCE = new NullValueSerializer();
    /**
     * Polymorphic-kind descriptor named "Value.Null", with no element descriptors.
     */
    public static final SerialDescriptorImpl descriptor = CommonUtils.createSerialDescriptor(
            "Value.Null", PolymorphicKind.INSTANCE,
            new SerialDescriptor[0]);

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        ((NullValue) value).getClass();
        encoder.q();
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // Returns the singleton without reading anything from the decoder.
        return NullValue.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
