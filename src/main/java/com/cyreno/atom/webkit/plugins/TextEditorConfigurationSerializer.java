/*
 * Converts TextEditorConfiguration to and from a structured encoding of eleven nullable elements:
 * text, initializeHeightByLines, singleLine, mode, keyboardType, title, tips, maxLength,
 * placeholder, positiveButton and negativeButton. The descriptor's element order sets indices 0 to
 * 10. childSerializers, the deserialize switch, the bitmask and serialize all depend on those
 * indices, so adding or reordering an element means changing all four together. deserialize fills
 * a new object through its no-argument constructor and direct field writes. serialize writes each
 * field only when it is non-null or when z returns true.
 */
package com.cyreno.atom.webkit.plugins;

import app.core.BooleanKeys;
import app.core.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.IntegerKeys;
import app.core.StringKeys;
import app.decoding.SerializersModuleHolder;
import app.decoding.ValueDecoder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import app.serializers.Serializer;
import kotlinx.serialization.json.internal.a0_2;

public final class TextEditorConfigurationSerializer implements ClassSerializer {
    public static final TextEditorConfigurationSerializer INSTANCE = new TextEditorConfigurationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 11 must equal the number of addElement calls below; every element is added
        // with true.
        EnumDescriptor builder = new EnumDescriptor("com.cyreno.atom.webkit.plugins.TextEditorConfiguration", INSTANCE, 11);
        builder.addElement("text", true);
        builder.addElement("initializeHeightByLines", true);
        builder.addElement("singleLine", true);
        builder.addElement("mode", true);
        builder.addElement("keyboardType", true);
        builder.addElement("title", true);
        builder.addElement("tips", true);
        builder.addElement("maxLength", true);
        builder.addElement("placeholder", true);
        builder.addElement("positiveButton", true);
        builder.addElement("negativeButton", true);
        descriptor = builder;
    }

    @Override
    public final Serializer[] childSerializers() {
        // Kinds by index: strings at 0, 3, 5, 6, 8, 9 and 10; integers at 1, 4 and 7; a boolean at
        // 2. Every entry is wrapped as nullable, so any field may decode to null.
        return new Serializer[]{AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(IntegerKeys.INSTANCE), AdapterFactories.nullable(BooleanKeys.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(IntegerKeys.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(IntegerKeys.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(StringKeys.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        // str2 holds negativeButton at index 10, not the first element. The other locals run in
        // index order, starting with str3 for text.
        String str2 = null;
        int i = 1;
        // i2 is a bitmask that gets bit 1 << index for each decoded element, so the eleven
        // elements use bits 1 through 1024.
        int i2 = 0;
        String str3 = null;
        Integer num = null;
        Boolean bool = null;
        String str5 = null;
        Integer num2 = null;
        String str6 = null;
        String str7 = null;
        Integer num3 = null;
        String str8 = null;
        String str9 = null;
        while (i != 0) {
            int f = composite.decodeElementIndex(serialDescriptor);
            // Each case decodes one element with the serializer for its kind, passes in the
            // previous value, and sets its bit. For input with title Edit and maxLength 5, the
            // loop visits cases 5 and 7 and ends with i2 = 32 | 128 = 160.
            switch (f) {
                // -1 means there are no more elements and ends the loop.
                case -1:
                    i = 0;
                    break;
                case 0:
                    str3 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 0, StringKeys.INSTANCE, str3);
                    i2 |= 1;
                    break;
                case 1:
                    num = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 1, IntegerKeys.INSTANCE, num);
                    i2 |= 2;
                    break;
                case 2:
                    bool = (Boolean) composite.decodeNullableSerializableElement(serialDescriptor, 2, BooleanKeys.INSTANCE, bool);
                    i2 |= 4;
                    break;
                case 3:
                    str5 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 3, StringKeys.INSTANCE, str5);
                    i2 |= 8;
                    break;
                case 4:
                    num2 = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 4, IntegerKeys.INSTANCE, num2);
                    i2 |= 16;
                    break;
                case 5:
                    str6 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 5, StringKeys.INSTANCE, str6);
                    i2 |= 32;
                    break;
                case 6:
                    str7 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 6, StringKeys.INSTANCE, str7);
                    i2 |= 64;
                    break;
                case 7:
                    num3 = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 7, IntegerKeys.INSTANCE, num3);
                    i2 |= 128;
                    break;
                case 8:
                    str8 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 8, StringKeys.INSTANCE, str8);
                    i2 |= 256;
                    break;
                case 9:
                    str9 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 9, StringKeys.INSTANCE, str9);
                    i2 |= 512;
                    break;
                case 10:
                    str2 = (String) composite.decodeNullableSerializableElement(serialDescriptor, 10, StringKeys.INSTANCE, str2);
                    i2 |= 1024;
                    break;
                // An index above 10 goes to i_2.d, and null is returned without calling
                // endStructure or building an object.
                default:
                    com.google.android.material.internal.i_2.d(f);
                    return null;
            }
        }
        composite.endStructure(serialDescriptor);
        // The object is created through the no-argument constructor, so each field is then set
        // explicitly below.
        TextEditorConfiguration textEditorConfiguration = new TextEditorConfiguration();
        // A clear bit sets the field to null. Every local starts as null, so an absent element and
        // an explicit null give the same result.
        if ((i2 & 1) == 0) {
            textEditorConfiguration.text = null;
        } else {
            textEditorConfiguration.text = str3;
        }
        if ((i2 & 2) == 0) {
            textEditorConfiguration.initializeHeightByLines = null;
        } else {
            textEditorConfiguration.initializeHeightByLines = num;
        }
        if ((i2 & 4) == 0) {
            textEditorConfiguration.singleLine = null;
        } else {
            textEditorConfiguration.singleLine = bool;
        }
        if ((i2 & 8) == 0) {
            textEditorConfiguration.mode = null;
        } else {
            textEditorConfiguration.mode = str5;
        }
        // Bit 16 is index 4, keyboardType, held in num2.
        if ((i2 & 16) == 0) {
            textEditorConfiguration.keyboardType = null;
        } else {
            textEditorConfiguration.keyboardType = num2;
        }
        // Bit 32 is index 5, title; in the example above it is set and title becomes Edit.
        if ((i2 & 32) == 0) {
            textEditorConfiguration.title = null;
        } else {
            textEditorConfiguration.title = str6;
        }
        if ((i2 & 64) == 0) {
            textEditorConfiguration.tips = null;
        } else {
            textEditorConfiguration.tips = str7;
        }
        // Bit 128 is index 7, maxLength; in the example above it is set and maxLength becomes 5.
        if ((i2 & 128) == 0) {
            textEditorConfiguration.maxLength = null;
        } else {
            textEditorConfiguration.maxLength = num3;
        }
        if ((i2 & 256) == 0) {
            textEditorConfiguration.placeholder = null;
        } else {
            textEditorConfiguration.placeholder = str8;
        }
        if ((i2 & 512) == 0) {
            textEditorConfiguration.positiveButton = null;
        } else {
            textEditorConfiguration.positiveButton = str9;
        }
        // Bit 1024 is index 10, negativeButton; its value comes from str2.
        if ((i2 & 1024) == 0) {
            textEditorConfiguration.negativeButton = null;
        } else {
            textEditorConfiguration.negativeButton = str2;
        }
        return textEditorConfiguration;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        TextEditorConfiguration textEditorConfiguration = (TextEditorConfiguration) obj;
        SerialDescriptor serialDescriptor = descriptor;
        // The composite returned by a is used for every write and for the final x call.
        a0_2 composite = encoder.a(serialDescriptor);
        // Each element is written when z on the composite returns true or the field is non-null.
        // If every field is null and z returns false, only a and x are called.
        if (composite.z(serialDescriptor) || textEditorConfiguration.text != null) {
            composite.r(serialDescriptor, 0, StringKeys.INSTANCE, textEditorConfiguration.text);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.initializeHeightByLines != null) {
            composite.r(serialDescriptor, 1, IntegerKeys.INSTANCE, textEditorConfiguration.initializeHeightByLines);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.singleLine != null) {
            composite.r(serialDescriptor, 2, BooleanKeys.INSTANCE, textEditorConfiguration.singleLine);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.mode != null) {
            composite.r(serialDescriptor, 3, StringKeys.INSTANCE, textEditorConfiguration.mode);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.keyboardType != null) {
            composite.r(serialDescriptor, 4, IntegerKeys.INSTANCE, textEditorConfiguration.keyboardType);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.title != null) {
            composite.r(serialDescriptor, 5, StringKeys.INSTANCE, textEditorConfiguration.title);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.tips != null) {
            composite.r(serialDescriptor, 6, StringKeys.INSTANCE, textEditorConfiguration.tips);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.maxLength != null) {
            composite.r(serialDescriptor, 7, IntegerKeys.INSTANCE, textEditorConfiguration.maxLength);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.placeholder != null) {
            composite.r(serialDescriptor, 8, StringKeys.INSTANCE, textEditorConfiguration.placeholder);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.positiveButton != null) {
            composite.r(serialDescriptor, 9, StringKeys.INSTANCE, textEditorConfiguration.positiveButton);
        }
        if (composite.z(serialDescriptor) || textEditorConfiguration.negativeButton != null) {
            composite.r(serialDescriptor, 10, StringKeys.INSTANCE, textEditorConfiguration.negativeButton);
        }
        composite.x(serialDescriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.emptySerializers;
    }
}
