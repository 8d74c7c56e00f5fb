/*
 * Converts PhotoAsset objects to and from a structure of two string fields: identifier at index 0
 * and path at index 1. Unlike EmailAttachmentSerializer, both fields are plain strings. serialize
 * writes each one without a null check, and childSerializers lists non-nullable string
 * serializers.
 */
package com.cyreno.webappkit.plugins;

import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import kotlinx.serialization.json.internal.a0_2;
import serialization.Serializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import serializers.GeneratedSerializer;
import app.core.StringKeys;

public final class PhotoAssetSerializer implements GeneratedSerializer {
    public static final PhotoAssetSerializer INSTANCE = new PhotoAssetSerializer();
    private static final SerialDescriptor descriptor;

    static {
        EnumDescriptor generatedDescriptor = new EnumDescriptor("com.cyreno.webappkit.plugins.PhotoLibraryPlugin.PhotoAsset", INSTANCE, 2);
        // Added with false, where the nullable email fields use true. The call order fixes indices
        // 0 and 1.
        generatedDescriptor.addElement("identifier", false);
        generatedDescriptor.addElement("path", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public void serialize(a0_2 encoder, Object value) {
        PhotoAsset photoAsset = (PhotoAsset) value;
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 structuredEncoderBeginStructure = encoder.a(serialDescriptor);
        // Both writes are unconditional; there is no null check before either one.
        structuredEncoderBeginStructure.w(serialDescriptor, 0, photoAsset.identifier);
        structuredEncoderBeginStructure.w(serialDescriptor, 1, photoAsset.path);
        structuredEncoderBeginStructure.x(serialDescriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder serializersModuleHolderBeginStructure = decoder.beginStructure(serialDescriptor);
        // Despite its name, iDecodeElementIndex is the bitmask of fields seen: 1 for identifier, 2
        // for path.
        int iDecodeElementIndex = 0;
        // strDecodeStringElement3 ends up holding path and strDecodeStringElement4 identifier.
        // Absent fields stay null.
        String strDecodeStringElement3 = null;
        String strDecodeStringElement4 = null;
        while (true) {
            int iDecodeElementIndex2 = serializersModuleHolderBeginStructure.decodeElementIndex(serialDescriptor);
            // -1 ends reading; the two fields may arrive in either order.
            if (iDecodeElementIndex2 == -1) {
                break;
            }
            if (iDecodeElementIndex2 == 0) {
                strDecodeStringElement4 = serializersModuleHolderBeginStructure.decodeStringElement(serialDescriptor, 0);
                iDecodeElementIndex |= 1;
            } else {
                if (iDecodeElementIndex2 != 1) {
                    // Any index other than 0 or 1 goes to this call, and the method returns null.
                    com.google.android.material.internal.i_2.d(iDecodeElementIndex2);
                    return null;
                }
                strDecodeStringElement3 = serializersModuleHolderBeginStructure.decodeStringElement(serialDescriptor, 1);
                iDecodeElementIndex |= 2;
            }
        }
        serializersModuleHolderBeginStructure.endStructure(serialDescriptor);
        // Input with both fields gives mask 3. Input with only path gives mask 2 and a null
        // identifier.
        return new PhotoAsset(iDecodeElementIndex, strDecodeStringElement4, strDecodeStringElement3);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public Serializer[] childSerializers() {
        // Plain string serializers, not nullable ones, in descriptor order.
        return new Serializer[]{StringKeys.INSTANCE, StringKeys.INSTANCE};
    }
}
