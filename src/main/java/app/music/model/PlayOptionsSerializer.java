/*
 * Converts PlayOptions to and from a structured encoding with five nullable fields: isShuffle,
 * repeatMode, currentIndex, seekTo and autoplay, at indices 0 to 4. repeatMode's serializer comes
 * from slot 1 of the Lazy array PlayOptions.$childSerializers, resolved with getValue in
 * childSerializers, deserialize and serialize. The other fields use the shared Boolean, Int and
 * Double serializers. Decoding tracks the fields present in a bitmask for the PlayOptions
 * constructor, and encoding omits nulls unless output.z reports true.
 */
package app.music.model;

import app.builtins.BuiltinSerializersKt;
import app.core.BooleanSerializer;
import app.core.DoubleSerializer;
import app.core.GeneratedSerializer;
import app.core.IntSerializer;
import app.core.PluginGeneratedSerialDescriptor;
import app.core.PluginHelperInterfacesKt;
import app.decoding.CompositeDecoder;
import app.decoding.Decoder;
import app.lang.Lazy;
import app.serial.SerialDescriptor;
import app.serialization.KSerializer;

import kotlinx.serialization.json.internal.a0_2;

public final class PlayOptionsSerializer implements GeneratedSerializer {
    public static final PlayOptionsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 1 of the Lazy array is used. Entries follow descriptor order, and the Boolean
        // serializer serves both index 0 and index 4.
        Lazy[] childSerializers = PlayOptions.$childSerializers;
        BooleanSerializer booleans = BooleanSerializer.INSTANCE;
        return new KSerializer[]{BuiltinSerializersKt.getNullable(booleans), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[1].getValue()), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(booleans)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PlayOptionsSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = PlayOptions.$childSerializers;
        // Bits 1, 2, 4, 8 and 0x10 mark indices 0 to 4, so input holding repeatMode and autoplay
        // gives 2 | 0x10 = 0x12.
        int seen = 0;
        Boolean isShuffle = null;
        RepeatMode repeatMode = null;
        Integer currentIndex = null;
        Double seekTo = null;
        Boolean autoplay = null;
        boolean reading = true;
        while (reading) {
            // Elements may arrive in any order, and -1 ends the loop.
            int elementIndex = input.decodeElementIndex(descriptor);
            switch (elementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    isShuffle = (Boolean) input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, isShuffle);
                    seen |= 1;
                    continue;
                case 1:
                    // Uses the same Lazy slot 1 as childSerializers and serialize, so repeatMode
                    // is read with the serializer that writes it.
                    repeatMode = (RepeatMode) input.decodeNullableSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), repeatMode);
                    seen |= 2;
                    continue;
                case 2:
                    currentIndex = (Integer) input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, currentIndex);
                    seen |= 4;
                    continue;
                case 3:
                    seekTo = (Double) input.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, seekTo);
                    seen |= 8;
                    continue;
                case 4:
                    autoplay = (Boolean) input.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, autoplay);
                    seen |= 0x10;
                    continue;
                default:
                    // Any index other than -1 to 4 goes to i_2.d, and deserialize returns null.
                    com.google.android.material.internal.i_2.d(elementIndex);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // The seen mask comes first, then the five values in descriptor order.
        return new PlayOptions(seen, isShuffle, repeatMode, currentIndex, seekTo, autoplay);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object object) {
        PlayOptions value = (PlayOptions) object;
        Boolean autoplay = value.autoplay;
        Double seekTo = value.seekTo;
        Integer currentIndex = value.currentIndex;
        RepeatMode repeatMode = value.repeatMode;
        Boolean isShuffle = value.isShuffle;
        SerialDescriptor descriptor = PlayOptionsSerializer.descriptor;
        // Every element write and the closing output.x go through the output returned by
        // encoder.a.
        a0_2 output = encoder.a(descriptor);
        Lazy[] childSerializers = PlayOptions.$childSerializers;
        // With z false, a PlayOptions whose only non-null field is currentIndex writes just index
        // 2.
        if (output.z(descriptor) || isShuffle != null) {
            output.r(descriptor, 0, BooleanSerializer.INSTANCE, isShuffle);
        }
        if (output.z(descriptor) || repeatMode != null) {
            output.r(descriptor, 1, (KSerializer) childSerializers[1].getValue(), repeatMode);
        }
        if (output.z(descriptor) || currentIndex != null) {
            output.r(descriptor, 2, IntSerializer.INSTANCE, currentIndex);
        }
        if (output.z(descriptor) || seekTo != null) {
            output.r(descriptor, 3, DoubleSerializer.INSTANCE, seekTo);
        }
        if (output.z(descriptor) || autoplay != null) {
            output.r(descriptor, 4, BooleanSerializer.INSTANCE, autoplay);
        }
        // Closes the structure after the fifth conditional write.
        output.x(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // INSTANCE is assigned before the descriptor that takes it as an argument.
        INSTANCE = new PlayOptionsSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dravatro.kit.music.model.PlayOptions", INSTANCE, 5);
        // All five elements are added as optional, matching their nullable serializers.
        serialDescriptor.addElement("isShuffle", true);
        serialDescriptor.addElement("repeatMode", true);
        serialDescriptor.addElement("currentIndex", true);
        serialDescriptor.addElement("seekTo", true);
        serialDescriptor.addElement("autoplay", true);
        descriptor = serialDescriptor;
    }
}
