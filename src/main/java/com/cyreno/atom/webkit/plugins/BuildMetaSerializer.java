/*
 * Converts BuildMeta values to and from a structured format with two required fields: channel, a
 * string, and isDebug, a boolean. The static block builds one shared instance and its descriptor.
 * deserialize reads fields in whatever order the decoder reports them. It records which ones
 * arrived in a bitmask and passes that mask to the BuildMeta constructor. serialize always writes
 * both fields in index order.
 */
package com.cyreno.atom.webkit.plugins;

import app.serial.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.Decoder;
import kotlinx.serialization.json.internal.a0_2;
import serialization.KSerializer;
import serializers.BooleanSerializer;
import serializers.GeneratedSerializer;
import serializers.PluginGeneratedSerialDescriptor;
import serializers.PluginHelperInterfacesKt;
import serializers.StringSerializer;

public final class BuildMetaSerializer implements GeneratedSerializer {
    public static final BuildMetaSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        BuildMetaSerializer instance = new BuildMetaSerializer();
        INSTANCE = instance;
        // The order of the addElement calls fixes the indices used below: 0 is channel and 1 is
        // isDebug. The false flag marks each element as not optional.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyreno.atom.webkit.plugins.BuildMeta", instance, 2);
        desc.addElement("channel", false);
        desc.addElement("isDebug", false);
        descriptor = desc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Child serializers follow the same index order as the descriptor elements: string first,
        // then boolean.
        return new KSerializer[]{StringSerializer.INSTANCE, booleanSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String channel = null;
        // index is only the loop flag. i is a bitmask of the fields seen: bit 1 for channel and
        // bit 2 for isDebug, so input with both fields gives 3.
        int index = 1;
        int i = 0;
        boolean isDebug = false;
        while (index != 0) {
            int decodeElementIndex = composite.decodeElementIndex(desc);
            // A return of -1 from decodeElementIndex means there are no more elements, and the
            // loop ends.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        isDebug = composite.decodeBooleanElement(desc, 1);
                        i |= 2;
                    } else {
                        // An index other than 0, 1 or -1 is passed to i_2.d, and deserialize
                        // returns null.
                        com.google.android.material.internal.i_2.d(decodeElementIndex);
                        return null;
                    }
                } else {
                    channel = composite.decodeStringElement(desc, 0);
                    i |= 1;
                }
            } else {
                index = 0;
            }
        }
        // endStructure runs only after the loop has consumed every element the decoder reported.
        composite.endStructure(desc);
        // The seen-field mask goes to the constructor with the values. A field that never arrived
        // keeps its initial null or false here.
        return new BuildMeta(i, channel, isDebug);
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        BuildMeta value = (BuildMeta) obj;
        // getClass() forces a NullPointerException on a null value before anything is encoded.
        value.getClass();
        SerialDescriptor desc = descriptor;
        a0_2 composite = encoder.a(desc);
        // Both fields are written unconditionally, channel at index 0 and isDebug at index 1,
        // matching the descriptor.
        composite.w(desc, 0, value.channel);
        composite.c(desc, 1, value.isDebug);
        composite.x(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // BuildMeta has no type parameters, so the shared empty serializer array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
