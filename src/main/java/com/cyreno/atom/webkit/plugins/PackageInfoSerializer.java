/*
 * Encodes and decodes PackageInfo2 values that name a package to open. A packageName string is
 * required, and activityName is optional and nullable. The static block builds one instance and a
 * descriptor whose element order fixes index 0 as packageName and index 1 as activityName.
 * deserialize accepts fields in any order and tracks in a bitmask which ones arrived. serialize
 * leaves activityName out when it is null, unless composite.z(desc) returns true.
 */
package com.cyreno.atom.webkit.plugins;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.Decoder;
import kotlinx.serialization.json.internal.a0_2;
import serialization.KSerializer;
import serializers.GeneratedSerializer;
import serializers.PluginGeneratedSerialDescriptor;
import serializers.PluginHelperInterfacesKt;
import serializers.StringSerializer;

public final class PackageInfoSerializer implements GeneratedSerializer {
    public static final PackageInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PackageInfoSerializer instance = new PackageInfoSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyreno.atom.webkit.plugins.RouterPlugin.PackageInfo", instance, 2);
        desc.addElement("packageName", false);
        // The true flag marks activityName as optional, so input without it still decodes.
        desc.addElement("activityName", true);
        descriptor = desc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // activityName uses the nullable wrapper, so an explicit null in the input is accepted.
        return new KSerializer[]{stringSerializer, AdapterFactories.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String activityName = null;
        int index = 1;
        // i records the fields seen: bit 1 for packageName and bit 2 for activityName. Input
        // holding only packageName leaves i at 1.
        int i = 0;
        String packageName = null;
        while (index != 0) {
            int decodeElementIndex = composite.decodeElementIndex(desc);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        // The current activityName is passed as the previous value, for a decoder
                        // that merges a repeated field.
                        activityName = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, activityName);
                        i |= 2;
                    } else {
                        com.google.android.material.internal.i_2.d(decodeElementIndex);
                        // An index outside 0 and 1 goes to i_2.d, and deserialize returns null.
                        return null;
                    }
                } else {
                    packageName = composite.decodeStringElement(desc, 0);
                    i |= 1;
                }
            } else {
                index = 0;
            }
        }
        composite.endStructure(desc);
        // The mask travels with the values, so the constructor learns which fields actually
        // arrived.
        return new PackageInfo2(i, packageName, activityName);
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        PackageInfo2 value = (PackageInfo2) obj;
        value.getClass();
        SerialDescriptor desc = descriptor;
        a0_2 composite = encoder.a(desc);
        // packageName is always written at index 0.
        composite.w(desc, 0, value.getPackageName());
        // activityName is written only when it is non-null or composite.z(desc) returns true. For
        // example, a null activityName with z false produces output that holds only packageName.
        if (composite.z(desc) || value.getActivityName() != null) {
            composite.r(desc, 1, StringSerializer.INSTANCE, value.getActivityName());
        }
        composite.x(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
