/*
 * Converts TrackMetadata objects to and from kotlinx.serialization structures using one shared
 * descriptor of 15 named elements, of which only url and duration are marked required. The static
 * block fixes each element's index by the order of the addElement calls. serialize,
 * childSerializers and deserialize all refer to elements by those same indices, so adding,
 * removing or reordering a field means changing all four places together. serialize writes
 * elements in index order and writes a null optional value only when z(descriptor) returns true.
 * deserialize accepts elements in any order, records each one it sees in a bitmask, and passes
 * that mask to the TrackMetadata constructor.
 */
package app.music.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.internal.a0_2;

/**
 * Generated serializer for [TrackMetadata].
 */
public final class TrackMetadataSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, returned by the companion and passed into the descriptor
     * constructor; because Java runs static initializers in textual order, this field is set
     * before the static block below uses it.
     */
    public static final TrackMetadataSerializer INSTANCE = new TrackMetadataSerializer();
    /**
     * Built once in the static block and returned by getDescriptor; every encode and decode call
     * passes it, so elements are looked up by the indices fixed there.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The count 15 must equal the number of addElement calls below, and the string is the
        // serial name recorded in the descriptor.
        PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.dravatro.kit.music.model.TrackMetadata", INSTANCE, 15);
        // The boolean is the optional flag, and indices follow call order from 0: url (index 0)
        // and duration (index 7) pass false, so they are the only required elements.
        elements.addElement("url", false);
        elements.addElement("title", true);
        elements.addElement("artist", true);
        elements.addElement("album", true);
        elements.addElement("composer", true);
        elements.addElement("genre", true);
        elements.addElement("year", true);
        // Index 7 here is why deserialize sets bit 128 (1 << 7) for duration and childSerializers
        // puts DoubleSerializer in position 7.
        elements.addElement("duration", false);
        elements.addElement("albumArtist", true);
        elements.addElement("trackNumber", true);
        elements.addElement("lossless", true);
        elements.addElement("bitrate", true);
        elements.addElement("sampleRate", true);
        elements.addElement("channels", true);
        elements.addElement("codec", true);
        descriptor = elements;
    }

    /**
     * TrackMetadata has no type parameters, so the shared empty array is returned.
     */
    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // The cast fails with ClassCastException before anything is written if value is not a
        // TrackMetadata.
        TrackMetadata self = (TrackMetadata) value;
        a0_2 output = encoder.a(descriptor);

        // url is written with no null check or condition, in keeping with its required flag.
        output.w(descriptor, 0, self.url);
        // Each optional element is written when its value is non-null, or when z(descriptor)
        // returns true even for a null value; for example, with only url, title and duration set
        // and z returning false, elements 0, 1 and 7 are written.
        if (output.z(descriptor) || self.title != null) {
            output.r(descriptor, 1, StringSerializer.INSTANCE, self.title);
        }
        if (output.z(descriptor) || self.artist != null) {
            output.r(descriptor, 2, StringSerializer.INSTANCE, self.artist);
        }
        if (output.z(descriptor) || self.album != null) {
            output.r(descriptor, 3, StringSerializer.INSTANCE, self.album);
        }
        if (output.z(descriptor) || self.composer != null) {
            output.r(descriptor, 4, StringSerializer.INSTANCE, self.composer);
        }
        if (output.z(descriptor) || self.genre != null) {
            output.r(descriptor, 5, StringSerializer.INSTANCE, self.genre);
        }
        if (output.z(descriptor) || self.year != null) {
            output.r(descriptor, 6, StringSerializer.INSTANCE, self.year);
        }
        // duration is a primitive double with no null case, so it is written unconditionally
        // between year (6) and albumArtist (8).
        output.g(descriptor, 7, self.duration);
        if (output.z(descriptor) || self.albumArtist != null) {
            output.r(descriptor, 8, StringSerializer.INSTANCE, self.albumArtist);
        }
        // The boxed Integer and Boolean fields go through the same conditional path as the
        // strings, using IntSerializer or BooleanSerializer for the value.
        if (output.z(descriptor) || self.trackNumber != null) {
            output.r(descriptor, 9, IntSerializer.INSTANCE, self.trackNumber);
        }
        if (output.z(descriptor) || self.lossless != null) {
            output.r(descriptor, 10, BooleanSerializer.INSTANCE, self.lossless);
        }
        if (output.z(descriptor) || self.bitrate != null) {
            output.r(descriptor, 11, IntSerializer.INSTANCE, self.bitrate);
        }
        if (output.z(descriptor) || self.sampleRate != null) {
            output.r(descriptor, 12, IntSerializer.INSTANCE, self.sampleRate);
        }
        if (output.z(descriptor) || self.channels != null) {
            output.r(descriptor, 13, IntSerializer.INSTANCE, self.channels);
        }
        if (output.z(descriptor) || self.codec != null) {
            output.r(descriptor, 14, StringSerializer.INSTANCE, self.codec);
        }

        output.x(descriptor);
    }

    /**
     * Entry i serves element i of the descriptor; the nullable wrappers cover the optional fields,
     * while url and duration (positions 0 and 7) use plain serializers because they are never
     * null.
     */
    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[] {
            StringSerializer.INSTANCE,
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            DoubleSerializer.INSTANCE,
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Elements are read in whatever order decodeElementIndex reports them, not necessarily 0
        // through 14.
        CompositeDecoder input = decoder.beginStructure(descriptor);
        boolean decoding = true;
        int index = 0;
        // Bit i is set when element i is decoded, including the two required elements despite the
        // name.
        int seenOptionals = 0;
        // Each local keeps its starting null or 0.0 when its element never appears in the input.
        String url = null;
        String title = null;
        String artist = null;
        String album = null;
        String composer = null;
        String genre = null;
        String year = null;
        double duration = 0.0;
        String albumArtist = null;
        Integer trackNumber = null;
        Boolean lossless = null;
        Integer bitrate = null;
        Integer sampleRate = null;
        Integer channels = null;
        String codec = null;

        while (decoding) {
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, the signal that no elements remain.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    url = input.decodeStringElement(descriptor, 0);
                    // Bit 0 marks url as present; if url never arrives it stays null and this bit
                    // stays clear.
                    seenOptionals |= 1;
                    break;
                case 1:
                    // The current local is passed as the previous value; a second title element in
                    // the input replaces the first, and setting bit 1 again changes nothing.
                    title = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title);
                    seenOptionals |= 2;
                    break;
                case 2:
                    artist = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, artist);
                    seenOptionals |= 4;
                    break;
                case 3:
                    album = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, album);
                    seenOptionals |= 8;
                    break;
                case 4:
                    composer = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, composer);
                    seenOptionals |= 16;
                    break;
                case 5:
                    genre = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, genre);
                    seenOptionals |= 32;
                    break;
                case 6:
                    year = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, year);
                    seenOptionals |= 64;
                    break;
                case 7:
                    // duration is decoded as a primitive, so an absent duration leaves 0.0 with
                    // bit 128 clear.
                    duration = input.decodeDoubleElement(descriptor, 7);
                    seenOptionals |= 128;
                    break;
                case 8:
                    albumArtist = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, albumArtist);
                    seenOptionals |= 256;
                    break;
                case 9:
                    trackNumber = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, trackNumber);
                    seenOptionals |= 512;
                    break;
                case 10:
                    lossless = input.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer.INSTANCE, lossless);
                    seenOptionals |= 1024;
                    break;
                case 11:
                    bitrate = input.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, bitrate);
                    seenOptionals |= 2048;
                    break;
                case 12:
                    sampleRate = input.decodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, sampleRate);
                    seenOptionals |= 4096;
                    break;
                case 13:
                    channels = input.decodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, channels);
                    seenOptionals |= 8192;
                    break;
                case 14:
                    codec = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, codec);
                    seenOptionals |= 16384;
                    break;
                default:
                    // Any index other than -1 through 14 reaches this branch; if the call returns
                    // normally, deserialize returns null instead of an object.
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }

        // Reached only after -1 was seen, so the early null return in the default branch skips it.
        input.endStructure(descriptor);
        // For example, input holding url, title and duration yields seenOptionals 1 | 2 | 128 =
        // 131, with every other field still null; the mask goes in as the first constructor
        // argument.
        return new TrackMetadata(seenOptionals, url, title, artist, album, composer, genre, year, duration, albumArtist, trackNumber, lossless, bitrate, sampleRate, channels, codec);
    }
}
