/*
 * Encodes a NullValue as the format's null literal and maps a decoded null back to the shared
 * NullValue.INSTANCE, so every decode yields the same object.
 */
package app.json;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.KSerializer;
import kotlin.Unit;

import kotlinx.serialization.encoding.Encoder;

public final class NullValueSerializer implements KSerializer<Object> {
    public static final NullValueSerializer INSTANCE = new NullValueSerializer();
    /**
     * Built with PolymorphicKind.SEALED, no element descriptors and a builder lambda that adds
     * nothing, under the name "Value.Null".
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.buildSerialDescriptor(
            "Value.Null", PolymorphicKind.SEALED.INSTANCE,
            new SerialDescriptor[0], builder -> Unit.INSTANCE);

    /**
     * The cast and getClass call before encodeNull make a null argument throw NullPointerException
     * and any other type throw ClassCastException, so only a NullValue reaches the encoder.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        ((NullValue) value).getClass();
        encoder.encodeNull();
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // decodeNotNullMark consumes the null literal of a streaming decoder; decodeNull reads nothing.
        decoder.decodeNotNullMark();
        decoder.decodeNull();
        return NullValue.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
