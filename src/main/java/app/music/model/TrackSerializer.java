/*
 * Converts Track objects to and from kotlinx.serialization structures through one shared
 * descriptor of 16 named elements. Seven of them are required: id, url, title, artist, album,
 * duration and format. The order of the addElement calls fixes the indices that serialize,
 * childSerializers and deserialize all depend on, so those four places must change together.
 * serialize writes indices 0 through 15 in order, skipping a null optional value unless
 * z(descriptor) returns true. deserialize accepts elements in any order, tracks the ones seen in a
 * 16-bit mask, and hands the mask with the values to the Track constructor.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.internal.a0_2;

/**
 * Generated serializer for [Track].
 */
public final class TrackSerializer implements GeneratedSerializer {
    /**
     * Shared instance returned by the companion; it is declared before the static block, so it is
     * already set when passed to the descriptor constructor there.
     */
    public static final TrackSerializer INSTANCE = new TrackSerializer();
    /**
     * Assigned once in the static block; every read and write passes it so elements are addressed
     * by the indices fixed there.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The element count 16 must match the addElement calls that follow.
        PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.dravatro.kit.music.model.Track", INSTANCE, 16);
        // The boolean is the optional flag; id at index 0 is required, while trackId at index 1
        // sits between required elements and is optional.
        elements.addElement("id", false);
        elements.addElement("trackId", true);
        elements.addElement("url", false);
        elements.addElement("title", false);
        elements.addElement("artist", false);
        elements.addElement("album", false);
        elements.addElement("duration", false);
        // format (index 7) is the last required element; indices 8 through 15 are all optional.
        elements.addElement("format", false);
        elements.addElement("lossless", true);
        elements.addElement("albumArtist", true);
        elements.addElement("composer", true);
        elements.addElement("genre", true);
        elements.addElement("year", true);
        elements.addElement("fileSize", true);
        elements.addElement("albumArtwork", true);
        elements.addElement("lyrics", true);
        descriptor = elements;
    }

    /**
     * Track has no type parameters, so the shared empty array is returned.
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
        // A value of any other type fails the cast with ClassCastException before any element is
        // written.
        Track self = (Track) value;
        a0_2 output = encoder.a(descriptor);

        // id is a primitive int, so it is written unconditionally, with the index passed before
        // the value rather than after the descriptor.
        output.n(0, self.id, descriptor);
        // trackId is a boxed Long and is written when non-null or when z(descriptor) returns true.
        if (output.z(descriptor) || self.trackId != null) {
            output.r(descriptor, 1, LongSerializer.INSTANCE, self.trackId);
        }
        // The required strings url, title, artist, album and format are written with no null
        // check, so they are expected to be set.
        output.w(descriptor, 2, self.url);
        output.w(descriptor, 3, self.title);
        output.w(descriptor, 4, self.artist);
        output.w(descriptor, 5, self.album);
        // duration is a primitive double and is always written at index 6.
        output.g(descriptor, 6, self.duration);
        output.w(descriptor, 7, self.format);
        if (output.z(descriptor) || self.lossless != null) {
            output.r(descriptor, 8, BooleanSerializer.INSTANCE, self.lossless);
        }
        if (output.z(descriptor) || self.albumArtist != null) {
            output.r(descriptor, 9, StringSerializer.INSTANCE, self.albumArtist);
        }
        if (output.z(descriptor) || self.composer != null) {
            output.r(descriptor, 10, StringSerializer.INSTANCE, self.composer);
        }
        if (output.z(descriptor) || self.genre != null) {
            output.r(descriptor, 11, StringSerializer.INSTANCE, self.genre);
        }
        if (output.z(descriptor) || self.year != null) {
            output.r(descriptor, 12, StringSerializer.INSTANCE, self.year);
        }
        // fileSize uses LongSerializer like trackId; with z returning false, a null fileSize
        // leaves index 13 out of the output.
        if (output.z(descriptor) || self.fileSize != null) {
            output.r(descriptor, 13, LongSerializer.INSTANCE, self.fileSize);
        }
        if (output.z(descriptor) || self.albumArtwork != null) {
            output.r(descriptor, 14, StringSerializer.INSTANCE, self.albumArtwork);
        }
        if (output.z(descriptor) || self.lyrics != null) {
            output.r(descriptor, 15, StringSerializer.INSTANCE, self.lyrics);
        }

        output.x(descriptor);
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Entry i serves element i; the plain serializers at positions 0 and 2 through 7 match the
        // required fields, and the nullable wrappers match the optional ones.
        return new KSerializer<?>[] {
            IntSerializer.INSTANCE,
            BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            DoubleSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        boolean decoding = true;
        int index = 0;
        // Bit i is set when element i is decoded, whether that element is required or optional.
        int seenOptionals = 0;
        // id and duration start at 0 and 0.0, and the other locals at null; any element absent
        // from the input keeps that starting value.
        int id = 0;
        Long trackId = null;
        String url = null;
        String title = null;
        String artist = null;
        String album = null;
        double duration = 0.0;
        String format = null;
        Boolean lossless = null;
        String albumArtist = null;
        String composer = null;
        String genre = null;
        String year = null;
        Long fileSize = null;
        String albumArtwork = null;
        String lyrics = null;

        while (decoding) {
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // id is read as a primitive int, so a missing id stays 0 with bit 0 clear.
                    id = input.decodeIntElement(descriptor, 0);
                    seenOptionals |= 1;
                    break;
                case 1:
                    // Passing the current trackId as the previous value means a repeated trackId
                    // element simply replaces the earlier one.
                    trackId = input.decodeNullableSerializableElement(descriptor, 1, LongSerializer.INSTANCE, trackId);
                    seenOptionals |= 2;
                    break;
                case 2:
                    url = input.decodeStringElement(descriptor, 2);
                    seenOptionals |= 4;
                    break;
                case 3:
                    title = input.decodeStringElement(descriptor, 3);
                    seenOptionals |= 8;
                    break;
                case 4:
                    artist = input.decodeStringElement(descriptor, 4);
                    seenOptionals |= 16;
                    break;
                case 5:
                    album = input.decodeStringElement(descriptor, 5);
                    seenOptionals |= 32;
                    break;
                case 6:
                    duration = input.decodeDoubleElement(descriptor, 6);
                    seenOptionals |= 64;
                    break;
                case 7:
                    format = input.decodeStringElement(descriptor, 7);
                    seenOptionals |= 128;
                    break;
                case 8:
                    lossless = input.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, lossless);
                    seenOptionals |= 256;
                    break;
                case 9:
                    albumArtist = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, albumArtist);
                    seenOptionals |= 512;
                    break;
                case 10:
                    composer = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, composer);
                    seenOptionals |= 1024;
                    break;
                case 11:
                    genre = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, genre);
                    seenOptionals |= 2048;
                    break;
                case 12:
                    year = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, year);
                    seenOptionals |= 4096;
                    break;
                case 13:
                    fileSize = input.decodeNullableSerializableElement(descriptor, 13, LongSerializer.INSTANCE, fileSize);
                    seenOptionals |= 8192;
                    break;
                case 14:
                    albumArtwork = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, albumArtwork);
                    seenOptionals |= 16384;
                    break;
                case 15:
                    lyrics = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, lyrics);
                    // lyrics at index 15 sets the highest bit used, 32768 (1 << 15).
                    seenOptionals |= 32768;
                    break;
                default:
                    // Any index outside -1 through 15 lands here; if the call returns, deserialize
                    // returns null instead of a Track.
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }

        // Runs only once decoding has reached -1, so the early return in the default branch never
        // reaches it.
        input.endStructure(descriptor);
        // For example, input with exactly the seven required elements yields seenOptionals 1 + 4 +
        // 8 + 16 + 32 + 64 + 128 = 253, with every optional field null; the mask is the first
        // constructor argument.
        return new Track(seenOptionals, id, trackId, url, title, artist, album, duration, format, lossless, albumArtist, composer, genre, year, fileSize, albumArtwork, lyrics);
    }
}
