/*
 * Converts EmailAttachment objects to and from a structure of three nullable string fields:
 * fileURL, mimeType and fileName. A static descriptor names the fields in order, and serialize and
 * deserialize address them by indices 0, 1 and 2. childSerializers lists one nullable string
 * serializer per field in the same order.
 */
package com.cyreno.webappkit.plugins;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import kotlinx.serialization.json.internal.a0_2;
import serialization.Serializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import serializers.GeneratedSerializer;
import app.core.StringKeys;

public final class EmailAttachmentSerializer implements GeneratedSerializer {
    /**
     * Declared before descriptor, so the static block below already receives a non-null INSTANCE.
     */
    public static final EmailAttachmentSerializer INSTANCE = new EmailAttachmentSerializer();
    private static final SerialDescriptor descriptor;

    static {
        EnumDescriptor generatedDescriptor = new EnumDescriptor("com.cyreno.webappkit.plugins.EmailPlugin.EmailAttachment", INSTANCE, 3);
        // Each element is added with true, where PhotoAssetSerializer passes false. The order of
        // these calls fixes the indices 0 to 2 used below.
        generatedDescriptor.addElement("fileURL", true);
        generatedDescriptor.addElement("mimeType", true);
        generatedDescriptor.addElement("fileName", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public void serialize(a0_2 encoder, Object value) {
        EmailAttachment emailAttachment = (EmailAttachment) value;
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 structuredEncoderBeginStructure = encoder.a(serialDescriptor);
        // Each field is written only when it is non-null or the call on the descriptor returns
        // true; otherwise the field is left out.
        if (structuredEncoderBeginStructure.z(serialDescriptor) || emailAttachment.fileURL != null) {
            structuredEncoderBeginStructure.r(serialDescriptor, 0, StringKeys.INSTANCE, emailAttachment.fileURL);
        }
        if (structuredEncoderBeginStructure.z(serialDescriptor) || emailAttachment.mimeType != null) {
            structuredEncoderBeginStructure.r(serialDescriptor, 1, StringKeys.INSTANCE, emailAttachment.mimeType);
        }
        if (structuredEncoderBeginStructure.z(serialDescriptor) || emailAttachment.fileName != null) {
            structuredEncoderBeginStructure.r(serialDescriptor, 2, StringKeys.INSTANCE, emailAttachment.fileName);
        }
        structuredEncoderBeginStructure.x(serialDescriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder serializersModuleHolderBeginStructure = decoder.beginStructure(serialDescriptor);
        // str holds mimeType, str2 holds fileName and strG holds fileURL. Fields absent from the
        // input stay null.
        String str = null;
        String str2 = null;
        // i is the loop flag. i2 is a bitmask of fields seen: 1 for fileURL, 2 for mimeType, 4 for
        // fileName.
        int i = 1;
        String strG = null;
        int i2 = 0;
        while (i != 0) {
            int iDecodeElementIndex = serializersModuleHolderBeginStructure.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Input order does not matter because each index is handled
            // separately.
            if (iDecodeElementIndex != -1) {
                if (iDecodeElementIndex == 0) {
                    strG = (String) serializersModuleHolderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringKeys.INSTANCE, strG);
                    i2 |= 1;
                } else if (iDecodeElementIndex == 1) {
                    str = (String) serializersModuleHolderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringKeys.INSTANCE, str);
                    i2 |= 2;
                } else {
                    if (iDecodeElementIndex != 2) {
                        // Any index outside 0 to 2 goes to this call, and the method returns null
                        // instead of an attachment.
                        com.google.android.material.internal.i_2.d(iDecodeElementIndex);
                        return null;
                    }
                    str2 = (String) serializersModuleHolderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringKeys.INSTANCE, str2);
                    i2 |= 4;
                }
            } else {
                i = 0;
            }
        }
        serializersModuleHolderBeginStructure.endStructure(serialDescriptor);
        // The mask goes first. Input with only fileURL and fileName gives 1 | 4 = 5, with mimeType
        // null.
        return new EmailAttachment(i2, strG, str, str2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Serializer[] typeParametersSerializers() {
        // There are no type parameters, so this returns the shared empty array.
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public Serializer[] childSerializers() {
        StringKeys stringKeys = StringKeys.INSTANCE;
        // One nullable string serializer per field, in descriptor order.
        return new Serializer[]{AdapterFactories.nullable(stringKeys), AdapterFactories.nullable(stringKeys), AdapterFactories.nullable(stringKeys)};
    }
}
