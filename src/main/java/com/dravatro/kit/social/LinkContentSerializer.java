/*
 * Reads and writes LinkContent as a structure of ten nullable elements: type, title, description,
 * url, hashtags, image, imageBuffer, miniApp, localIdentifiers and imageAlbumMode. The static
 * descriptor fixes each element's name and index, and childSerializers, deserialize and serialize
 * all use those same indices, so the four must change together. Serializers for indices 0, 6 and 8
 * come from the LinkContent.serializers holders; the others are fixed singletons. Decoding gathers
 * values into locals plus a presence bitmask and passes both to the LinkContent constructor.
 */
package com.dravatro.kit.social;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.Decoder;
import java.util.List;
import kotlinx.serialization.json.internal.a0_2;
import plugin.BooleanKeys;
import plugin.GeneratedDescriptor;
import plugin.GeneratedSerializer;
import plugin.SerializerArrays;
import app.core.StringKeys;
import serialization.Serializer;
import stdlib.LazyHolder;

public final class LinkContentSerializer implements GeneratedSerializer {
    /**
     * Built once in the static block below and shared by every call.
     */
    private static final SerialDescriptor descriptor;
    /**
     * Its initializer comes before the static block in text order, so INSTANCE is already set when
     * the descriptor is built with it.
     */
    public static final LinkContentSerializer INSTANCE = new LinkContentSerializer();

    @Override
    public Serializer[] childSerializers() {
        // Holder entries 0, 6 and 8 back the type and the two list elements; each holder's
        // getValue is read on every call.
        LazyHolder[] serializers = LinkContent.serializers;
        Serializer typeSerializer = AdapterFactories.nullable((Serializer) serializers[0].getValue());
        StringKeys stringSerializer = StringKeys.INSTANCE;
        // Array order must equal element index order: 0 type, 1 to 5 the five strings, 6
        // imageBuffer, 7 miniApp, 8 localIdentifiers, 9 imageAlbumMode.
        return new Serializer[]{
            typeSerializer,
            AdapterFactories.nullable(stringSerializer),
            AdapterFactories.nullable(stringSerializer),
            AdapterFactories.nullable(stringSerializer),
            AdapterFactories.nullable(stringSerializer),
            AdapterFactories.nullable(stringSerializer),
            AdapterFactories.nullable((Serializer) serializers[6].getValue()),
            AdapterFactories.nullable(WeChatMiniAppSerializer.INSTANCE),
            AdapterFactories.nullable((Serializer) serializers[8].getValue()),
            AdapterFactories.nullable(BooleanKeys.INSTANCE)
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        LazyHolder[] serializers = LinkContent.serializers;
        LinkContentType linkContentType = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        List list = null;
        WeChatMiniApp weChatMiniApp = null;
        List list2 = null;
        Boolean bool = null;
        // Bit n of i is set once element n has been read; e.g. input holding only title and url
        // gives 2 | 8 = 10.
        int i = 0;
        // Loop flag, cleared only when decodeElementIndex returns -1.
        int i2 = 1;
        while (i2 != 0) {
            // The loop accepts elements in any order or repeated; each case passes the current
            // local as the previous value and overwrites it.
            int i3 = beginStructure.decodeElementIndex(serialDescriptor);
            switch (i3) {
                case -1:
                    i2 = 0;
                    break;
                case 0:
                    linkContentType = (LinkContentType) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, (Serializer) serializers[0].getValue(), linkContentType);
                    i |= 1;
                    break;
                case 1:
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringKeys.INSTANCE, str);
                    i |= 2;
                    break;
                case 2:
                    str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringKeys.INSTANCE, str2);
                    i |= 4;
                    break;
                case 3:
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringKeys.INSTANCE, str3);
                    i |= 8;
                    break;
                case 4:
                    str4 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringKeys.INSTANCE, str4);
                    i |= 16;
                    break;
                case 5:
                    str5 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringKeys.INSTANCE, str5);
                    i |= 32;
                    break;
                case 6:
                    list = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, (Serializer) serializers[6].getValue(), list);
                    i |= 64;
                    break;
                case 7:
                    weChatMiniApp = (WeChatMiniApp) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, WeChatMiniAppSerializer.INSTANCE, weChatMiniApp);
                    i |= 128;
                    break;
                case 8:
                    list2 = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, (Serializer) serializers[8].getValue(), list2);
                    i |= 256;
                    break;
                case 9:
                    bool = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, BooleanKeys.INSTANCE, bool);
                    i |= 512;
                    break;
                // Any other index ends decoding early: after i_2.d the method returns null and
                // endStructure is not called.
                default:
                    com.google.android.material.internal.i_2.d(i3);
                    return null;
            }
        }
        // Closed only after the -1 index, once every present element has been read.
        beginStructure.endStructure(serialDescriptor);
        // Absent elements stay null with their bits clear; the mask goes first so the constructor
        // receives which elements were present.
        return new LinkContent(i, linkContentType, str, str2, str3, str4, str5, list, weChatMiniApp, list2, bool);
    }

    @Override
    public void serialize(a0_2 encoder, Object value) {
        LinkContent linkContent = (LinkContent) value;
        // getClass throws NullPointerException for a null value.
        linkContent.getClass();
        // Locals do not follow index order: str5 holds title, str4 description, str3 url, str2
        // hashtags and str the image.
        Boolean bool = linkContent.getImageAlbumMode();
        List list = linkContent.getLocalIdentifiers();
        WeChatMiniApp weChatMiniApp = linkContent.getMiniApp();
        List list2 = linkContent.getImageBuffer();
        String str = linkContent.image;
        String str2 = linkContent.getHashtags();
        String str3 = linkContent.url;
        String str4 = linkContent.description;
        String str5 = linkContent.title;
        LinkContentType linkContentType = linkContent.type;
        SerialDescriptor serialDescriptor = descriptor;
        // Every element write and the closing x call go to the object returned by encoder.a, not
        // to encoder itself.
        a0_2 beginStructure = encoder.a(serialDescriptor);
        LazyHolder[] serializers = LinkContent.serializers;
        // An element is written when z reports true for the descriptor or its value is non-null;
        // otherwise a null element is left out.
        if (beginStructure.z(serialDescriptor) || linkContentType != null) {
            beginStructure.r(serialDescriptor, 0, (Serializer) serializers[0].getValue(), linkContentType);
        }
        if (beginStructure.z(serialDescriptor) || str5 != null) {
            beginStructure.r(serialDescriptor, 1, StringKeys.INSTANCE, str5);
        }
        if (beginStructure.z(serialDescriptor) || str4 != null) {
            beginStructure.r(serialDescriptor, 2, StringKeys.INSTANCE, str4);
        }
        if (beginStructure.z(serialDescriptor) || str3 != null) {
            beginStructure.r(serialDescriptor, 3, StringKeys.INSTANCE, str3);
        }
        if (beginStructure.z(serialDescriptor) || str2 != null) {
            beginStructure.r(serialDescriptor, 4, StringKeys.INSTANCE, str2);
        }
        if (beginStructure.z(serialDescriptor) || str != null) {
            beginStructure.r(serialDescriptor, 5, StringKeys.INSTANCE, str);
        }
        // Index 6 takes imageBuffer (list2) and index 8 takes localIdentifiers (list), matching
        // the descriptor names.
        if (beginStructure.z(serialDescriptor) || list2 != null) {
            beginStructure.r(serialDescriptor, 6, (Serializer) serializers[6].getValue(), list2);
        }
        if (beginStructure.z(serialDescriptor) || weChatMiniApp != null) {
            beginStructure.r(serialDescriptor, 7, WeChatMiniAppSerializer.INSTANCE, weChatMiniApp);
        }
        if (beginStructure.z(serialDescriptor) || list != null) {
            beginStructure.r(serialDescriptor, 8, (Serializer) serializers[8].getValue(), list);
        }
        if (beginStructure.z(serialDescriptor) || bool != null) {
            beginStructure.r(serialDescriptor, 9, BooleanKeys.INSTANCE, bool);
        }
        beginStructure.x(serialDescriptor);
    }

    @Override
    public Serializer[] typeParametersSerializers() {
        // No type-parameter serializers are supplied; SerializerArrays.EMPTY is returned.
        return SerializerArrays.EMPTY;
    }

    static {
        // The serial name is the fully qualified class name, and 10 matches the ten addElement
        // calls below, each passing true.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.dravatro.kit.social.LinkContent", INSTANCE, 10);
        // Insertion order assigns indices 0 to 9; reordering these lines shifts every index the
        // other methods rely on.
        generatedDescriptor.addElement("type", true);
        generatedDescriptor.addElement("title", true);
        generatedDescriptor.addElement("description", true);
        generatedDescriptor.addElement("url", true);
        generatedDescriptor.addElement("hashtags", true);
        generatedDescriptor.addElement("image", true);
        generatedDescriptor.addElement("imageBuffer", true);
        generatedDescriptor.addElement("miniApp", true);
        generatedDescriptor.addElement("localIdentifiers", true);
        generatedDescriptor.addElement("imageAlbumMode", true);
        descriptor = generatedDescriptor;
    }
}
