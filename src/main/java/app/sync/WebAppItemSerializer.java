/*
 * Converts WebAppItem to and from a ten-element structure: id, namespace, bundleIdentifier, name,
 * version, icon, description, filename, checksum and parts, at indices 0 to 9. The descriptor
 * order, the childSerializers array, the switch cases in deserialize and the index arguments in
 * serialize must all agree. name and description go through LocalizedStringSerializer, and the
 * parts list goes through a lazily resolved serializer from WebAppItem.childSerializers[9].
 * deserialize passes a bitmask of the elements it saw to the WebAppItem constructor.
 */
package app.sync;

import com.cyreno.atom.core.localization.LocalizedString;

import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.GeneratedSerializer;
import app.core.IntSerializer;
import app.core.StringKeys;

import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;

import app.localization.LocalizedStringSerializer;

import app.parcel.AdapterFactories;

import app.serial.SerialDescriptor;

import app.serialization.Serializer;

import app.util.Lazy;

import java.util.List;

import kotlinx.serialization.json.internal.a0_2;

public final class WebAppItemSerializer implements GeneratedSerializer {
    public static final WebAppItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        WebAppItemSerializer webAppItemSerializer = new WebAppItemSerializer();
        INSTANCE = webAppItemSerializer;
        // The count of 10 must match the ten addElement calls below; only parts, the last one,
        // passes true.
        EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.center.target.WebAppItem", webAppItemSerializer, 10);
        builder.addElement("id", false);
        builder.addElement("namespace", false);
        builder.addElement("bundleIdentifier", false);
        builder.addElement("name", false);
        builder.addElement("version", false);
        builder.addElement("icon", false);
        builder.addElement("description", false);
        builder.addElement("filename", false);
        builder.addElement("checksum", false);
        // parts is the one element that serialize may skip; the nine others are written every
        // time.
        builder.addElement("parts", true);
        descriptor = builder;
    }

    @Override
    public final Serializer[] childSerializers() {
        Lazy[] lazySerializers = WebAppItem.childSerializers;
        // Entries line up with the indices: 0 is an int; 1, 2, 4, 5, 7 and 8 are strings; 3 and 6
        // are localized strings; 9 is a nullable list.
        return new Serializer[]{IntSerializer.INSTANCE, StringKeys.INSTANCE, StringKeys.INSTANCE, LocalizedStringSerializer.INSTANCE, StringKeys.INSTANCE, StringKeys.INSTANCE, LocalizedStringSerializer.INSTANCE, StringKeys.INSTANCE, StringKeys.INSTANCE, AdapterFactories.nullable((Serializer) lazySerializers[9].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = WebAppItem.childSerializers;
        List parts = null;
        String namespace = null;
        String bundleIdentifier = null;
        LocalizedString name = null;
        String version = null;
        String icon = null;
        LocalizedString description = null;
        String filename = null;
        String checksum = null;
        boolean decoding = true;
        // Bit n (value 1 << n) marks element n as decoded. A full item gives 1023, an item without
        // parts gives 511, and an item with only id and namespace gives 3.
        int seenMask = 0;
        int id = 0;
        while (decoding) {
            // Returns -1 once the structure is exhausted; elements may come in any order.
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    continue;
                case 0:
                    id = composite.decodeIntElement(serialDescriptor, 0);
                    seenMask |= 1;
                    continue;
                case 1:
                    namespace = composite.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                    continue;
                case 2:
                    bundleIdentifier = composite.decodeStringElement(serialDescriptor, 2);
                    seenMask |= 4;
                    continue;
                case 3:
                    // The previous name is passed in, so a repeated key hands the decoder the
                    // value read earlier; description and parts work the same way.
                    name = (LocalizedString) composite.decodeSerializableElement(serialDescriptor, 3, LocalizedStringSerializer.INSTANCE, name);
                    seenMask |= 8;
                    continue;
                case 4:
                    version = composite.decodeStringElement(serialDescriptor, 4);
                    seenMask |= 16;
                    continue;
                case 5:
                    icon = composite.decodeStringElement(serialDescriptor, 5);
                    seenMask |= 32;
                    continue;
                case 6:
                    description = (LocalizedString) composite.decodeSerializableElement(serialDescriptor, 6, LocalizedStringSerializer.INSTANCE, description);
                    seenMask |= 64;
                    continue;
                case 7:
                    filename = composite.decodeStringElement(serialDescriptor, 7);
                    seenMask |= 128;
                    continue;
                case 8:
                    checksum = composite.decodeStringElement(serialDescriptor, 8);
                    seenMask |= 256;
                    continue;
                case 9:
                    parts = (List) composite.decodeNullableSerializableElement(serialDescriptor, 9, (Serializer) lazySerializers[9].getValue(), parts);
                    seenMask |= 512;
                    continue;
                default:
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }
        composite.endStructure(serialDescriptor);
        // Fields not seen stay null, or 0 for id. The mask goes in first, so the constructor
        // receives which elements arrived.
        return new WebAppItem(seenMask, id, namespace, bundleIdentifier, name, version, icon, description, filename, checksum, parts);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        WebAppItem webAppItem = (WebAppItem) obj;
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 output = encoder.a(serialDescriptor);
        Lazy[] lazySerializers = WebAppItem.childSerializers;
        // The indices passed here must match the descriptor; elements 0 to 8 go out on every call
        // with no null check.
        output.n(0, webAppItem.id, serialDescriptor);
        output.w(serialDescriptor, 1, webAppItem.namespace);
        output.w(serialDescriptor, 2, webAppItem.bundleIdentifier);
        output.s(serialDescriptor, 3, LocalizedStringSerializer.INSTANCE, webAppItem.name);
        output.w(serialDescriptor, 4, webAppItem.version);
        output.w(serialDescriptor, 5, webAppItem.icon);
        output.s(serialDescriptor, 6, LocalizedStringSerializer.INSTANCE, webAppItem.description);
        output.w(serialDescriptor, 7, webAppItem.filename);
        output.w(serialDescriptor, 8, webAppItem.checksum);
        List parts = webAppItem.parts;
        // The optional "parts" element is written when required by the encoder or when not null
        if (output.z(serialDescriptor) || parts != null) {
            output.r(serialDescriptor, 9, (Serializer) lazySerializers[9].getValue(), parts);
        }
        output.x(serialDescriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY;
    }
}
