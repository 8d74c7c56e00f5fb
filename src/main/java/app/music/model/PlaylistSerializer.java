/*
 * Converts Playlist to and from a structured encoding with id, name, tracks and metadata at
 * indices 0 to 3. tracks is required and non-nullable, with its list serializer taken from slot 2
 * of Playlist.$childSerializers. metadata is nullable and uses slot 3, while id and name use the
 * built-in Int and String serializers wrapped nullable. Decoding records the fields present in a
 * bitmask for the Playlist constructor. Encoding always writes tracks, and writes the others only
 * when non-null or when output.z reports true.
 */
package app.music.model;

import app.builtins.BuiltinSerializersKt;
import app.core.GeneratedSerializer;
import app.core.IntSerializer;
import app.core.PluginGeneratedSerialDescriptor;
import app.core.PluginHelperInterfacesKt;
import app.core.StringSerializer;
import app.decoding.CompositeDecoder;
import app.decoding.Decoder;
import app.lang.Lazy;
import app.serial.SerialDescriptor;
import app.serialization.KSerializer;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.internal.a0_2;

public final class PlaylistSerializer implements GeneratedSerializer {
    public static final PlaylistSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = Playlist.$childSerializers;
        // Entries follow descriptor order. Only slot 2, for tracks, is left unwrapped because that
        // element is non-nullable.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) childSerializers[2].getValue(),
                BuiltinSerializersKt.getNullable((KSerializer) childSerializers[3].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PlaylistSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = Playlist.$childSerializers;
        // Bits 1, 2, 4 and 8 mark indices 0 to 3, so input with id and tracks gives 1 | 4 = 5;
        // unseen fields stay null.
        int seen = 0;
        Integer id = null;
        String name = null;
        List tracks = null;
        Map metadata = null;
        boolean reading = true;
        while (reading) {
            int elementIndex = input.decodeElementIndex(descriptor);
            switch (elementIndex) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    id = (Integer) input.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, id);
                    seen |= 1;
                    continue;
                case 1:
                    name = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                    seen |= 2;
                    continue;
                case 2:
                    // Uses the non-nullable decode call, which matches the required descriptor
                    // flag for tracks.
                    tracks = (List) input.decodeSerializableElement(descriptor, 2, (KSerializer) childSerializers[2].getValue(), tracks);
                    seen |= 4;
                    continue;
                case 3:
                    metadata = (Map) input.decodeNullableSerializableElement(descriptor, 3, (KSerializer) childSerializers[3].getValue(), metadata);
                    seen |= 8;
                    continue;
                default:
                    // Any index other than -1 to 3 goes to i_2.d, and deserialize returns null.
                    com.google.android.material.internal.i_2.d(elementIndex);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // The seen mask comes first, then id, name, tracks and metadata in descriptor order.
        return new Playlist(seen, id, name, tracks, metadata);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object object) {
        Playlist value = (Playlist) object;
        String name = value.name;
        Integer id = value.id;
        SerialDescriptor descriptor = PlaylistSerializer.descriptor;
        a0_2 output = encoder.a(descriptor);
        Lazy[] childSerializers = Playlist.$childSerializers;
        if (output.z(descriptor) || id != null) {
            output.r(descriptor, 0, IntSerializer.INSTANCE, id);
        }
        if (output.z(descriptor) || name != null) {
            output.r(descriptor, 1, StringSerializer.INSTANCE, name);
        }
        // tracks is written through s with no condition, so it is emitted even when z is false;
        // id, name and metadata follow the null-or-z rule.
        KSerializer tracksSerializer = (KSerializer) childSerializers[2].getValue();
        List tracks = value.tracks;
        Map metadata = value.metadata;
        output.s(descriptor, 2, tracksSerializer, tracks);
        if (output.z(descriptor) || metadata != null) {
            output.r(descriptor, 3, (KSerializer) childSerializers[3].getValue(), metadata);
        }
        output.x(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // INSTANCE is assigned before the descriptor that takes it.
        INSTANCE = new PlaylistSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dravatro.kit.music.model.Playlist", INSTANCE, 4);
        serialDescriptor.addElement("id", true);
        serialDescriptor.addElement("name", true);
        // tracks alone is added with false, making it the only element that is not optional.
        serialDescriptor.addElement("tracks", false);
        serialDescriptor.addElement("metadata", true);
        descriptor = serialDescriptor;
    }
}
