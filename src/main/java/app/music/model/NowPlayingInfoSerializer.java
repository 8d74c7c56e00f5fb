/*
 * Converts NowPlayingInfo to and from a structured encoding with seven nullable fields: three
 * strings, then three doubles, then one more string. The static block builds the singleton and a
 * descriptor whose addElement order fixes the indices 0 to 6. deserialize, serialize and
 * childSerializers all rely on those indices, so reordering elements means changing all three.
 * Decoding records which fields appeared in a bitmask passed to the NowPlayingInfo constructor,
 * and encoding skips null fields unless output.z reports true.
 */
package app.music.model;

import app.builtins.BuiltinSerializersKt;
import app.core.DoubleSerializer;
import app.core.GeneratedSerializer;
import app.core.PluginGeneratedSerialDescriptor;
import app.core.PluginHelperInterfacesKt;
import app.core.StringSerializer;
import app.decoding.CompositeDecoder;
import app.decoding.Decoder;
import app.serial.SerialDescriptor;
import app.serialization.KSerializer;

import kotlinx.serialization.json.internal.a0_2;

public final class NowPlayingInfoSerializer implements GeneratedSerializer {
    public static final NowPlayingInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Array order must match the descriptor: title, artist and album, then duration,
        // currentTime and playbackRate, then artworkURL, each wrapped nullable.
        StringSerializer strings = StringSerializer.INSTANCE;
        KSerializer title = BuiltinSerializersKt.getNullable(strings);
        KSerializer artist = BuiltinSerializersKt.getNullable(strings);
        KSerializer album = BuiltinSerializersKt.getNullable(strings);
        DoubleSerializer doubles = DoubleSerializer.INSTANCE;
        return new KSerializer[]{title, artist, album, BuiltinSerializersKt.getNullable(doubles), BuiltinSerializersKt.getNullable(doubles), BuiltinSerializersKt.getNullable(doubles), BuiltinSerializersKt.getNullable(strings)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = NowPlayingInfoSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit n is set when index n was decoded, so input holding only title and duration gives 1
        // | 8 = 9; fields never seen stay null.
        int seen = 0;
        String title = null;
        String artist = null;
        String album = null;
        Double duration = null;
        Double currentTime = null;
        Double playbackRate = null;
        String artworkURL = null;
        boolean reading = true;
        while (reading) {
            // Indices are accepted in any order. A repeated index passes the previous value as the
            // last argument and sets the same bit again.
            int elementIndex = input.decodeElementIndex(descriptor);
            switch (elementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    title = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
                    seen |= 1;
                    continue;
                case 1:
                    artist = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, artist);
                    seen |= 2;
                    continue;
                case 2:
                    album = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, album);
                    seen |= 4;
                    continue;
                case 3:
                    duration = (Double) input.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer.INSTANCE, duration);
                    seen |= 8;
                    continue;
                case 4:
                    currentTime = (Double) input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, currentTime);
                    seen |= 0x10;
                    continue;
                case 5:
                    playbackRate = (Double) input.decodeNullableSerializableElement(descriptor, 5, DoubleSerializer.INSTANCE, playbackRate);
                    seen |= 0x20;
                    continue;
                case 6:
                    artworkURL = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, artworkURL);
                    seen |= 0x40;
                    continue;
                default:
                    // Any index other than -1 to 6 goes to i_2.d, after which deserialize returns
                    // null.
                    com.google.android.material.internal.i_2.d(elementIndex);
                    return null;
            }
        }
        // Closes the structure opened by beginStructure, reached only after index -1, before the
        // object is built.
        input.endStructure(descriptor);
        return new NowPlayingInfo(seen, title, artist, album, duration, currentTime, playbackRate, artworkURL);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object object) {
        // Each field is read once into a local. An element is written at its index only when
        // output.z(descriptor) is true or the value is non-null, so with z false and only title
        // set, just index 0 is emitted.
        NowPlayingInfo value = (NowPlayingInfo) object;
        String artworkURL = value.artworkURL;
        Double playbackRate = value.playbackRate;
        Double currentTime = value.currentTime;
        Double duration = value.duration;
        String album = value.album;
        String artist = value.artist;
        String title = value.title;
        SerialDescriptor descriptor = NowPlayingInfoSerializer.descriptor;
        a0_2 output = encoder.a(descriptor);
        if (output.z(descriptor) || title != null) {
            output.r(descriptor, 0, StringSerializer.INSTANCE, title);
        }
        if (output.z(descriptor) || artist != null) {
            output.r(descriptor, 1, StringSerializer.INSTANCE, artist);
        }
        if (output.z(descriptor) || album != null) {
            output.r(descriptor, 2, StringSerializer.INSTANCE, album);
        }
        if (output.z(descriptor) || duration != null) {
            output.r(descriptor, 3, DoubleSerializer.INSTANCE, duration);
        }
        if (output.z(descriptor) || currentTime != null) {
            output.r(descriptor, 4, DoubleSerializer.INSTANCE, currentTime);
        }
        if (output.z(descriptor) || playbackRate != null) {
            output.r(descriptor, 5, DoubleSerializer.INSTANCE, playbackRate);
        }
        if (output.z(descriptor) || artworkURL != null) {
            output.r(descriptor, 6, StringSerializer.INSTANCE, artworkURL);
        }
        // Called once after all conditional writes, pairing with the encoder.a call that opened
        // the output.
        output.x(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // INSTANCE is assigned first because the descriptor constructor takes it as an argument.
        INSTANCE = new NowPlayingInfoSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dravatro.kit.music.model.NowPlayingInfo", INSTANCE, 7);
        // Every element is added with true, marking it optional, so input that omits it leaves
        // that field null.
        serialDescriptor.addElement("title", true);
        serialDescriptor.addElement("artist", true);
        serialDescriptor.addElement("album", true);
        serialDescriptor.addElement("duration", true);
        serialDescriptor.addElement("currentTime", true);
        serialDescriptor.addElement("playbackRate", true);
        serialDescriptor.addElement("artworkURL", true);
        descriptor = serialDescriptor;
    }
}
