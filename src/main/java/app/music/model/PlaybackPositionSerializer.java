/*
 * Converts PlaybackPosition, a Track plus a double trackTime, to and from a structured encoding.
 * Both elements are required and non-nullable. The descriptor adds them with false, deserialize
 * uses decodeSerializableElement and decodeDoubleElement, and serialize writes both
 * unconditionally. The track goes through TrackSerializer.INSTANCE in every direction.
 */
package app.music.model;

import app.core.DoubleSerializer;
import app.core.GeneratedSerializer;
import app.core.PluginGeneratedSerialDescriptor;
import app.core.PluginHelperInterfacesKt;
import app.decoding.CompositeDecoder;
import app.decoding.Decoder;
import app.serial.SerialDescriptor;
import app.serialization.KSerializer;

import kotlinx.serialization.json.internal.a0_2;

public final class PlaybackPositionSerializer implements GeneratedSerializer {
    public static final PlaybackPositionSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{TrackSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PlaybackPositionSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Track track = null;
        // If the input omits an element, its starting value (null or 0.0) reaches the constructor
        // with the missing bit clear, so seen is 1 when only track arrived.
        double trackTime = 0.0;
        boolean reading = true;
        int seen = 0;
        while (reading) {
            int elementIndex = input.decodeElementIndex(descriptor);
            switch (elementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    track = (Track) input.decodeSerializableElement(descriptor, 0, TrackSerializer.INSTANCE, track);
                    seen |= 1;
                    continue;
                case 1:
                    trackTime = input.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    continue;
                default:
                    // Any index other than -1, 0 or 1 goes to i_2.d, and deserialize returns null.
                    com.google.android.material.internal.i_2.d(elementIndex);
                    return null;
            }
        }
        input.endStructure(descriptor);
        return new PlaybackPosition(seen, track, trackTime);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object object) {
        PlaybackPosition value = (PlaybackPosition) object;
        SerialDescriptor descriptor = PlaybackPositionSerializer.descriptor;
        a0_2 output = encoder.a(descriptor);
        // Neither element has a null or z check, so both are always written, track at index 0 and
        // trackTime at index 1.
        output.s(descriptor, 0, TrackSerializer.INSTANCE, value.track);
        output.g(descriptor, 1, value.trackTime);
        output.x(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // INSTANCE is assigned first because the descriptor constructor takes it.
        INSTANCE = new PlaybackPositionSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dravatro.kit.music.model.PlaybackPosition", INSTANCE, 2);
        // false marks each element as not optional.
        serialDescriptor.addElement("track", false);
        serialDescriptor.addElement("trackTime", false);
        descriptor = serialDescriptor;
    }
}
