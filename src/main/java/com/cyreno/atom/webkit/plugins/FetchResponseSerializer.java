/*
 * Converts FetchResponse to and from a structured encoding with a data string at index 0 and a
 * nullable headers map at index 1. Unlike FetchOptions, data is decoded as a plain string element.
 * serialize writes both elements every time, with no null or z check, so a null headers value
 * still goes through the nullable serializer.
 */
package com.cyreno.atom.webkit.plugins;

import app.core.ClassSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.StringKeys;
import app.decoding.SerializersModuleHolder;
import app.decoding.ValueDecoder;
import app.lazy.LazyRef;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import app.serializers.Serializer;
import java.util.Map;
import kotlinx.serialization.json.internal.a0_2;

public final class FetchResponseSerializer implements ClassSerializer {
    public static final FetchResponseSerializer INSTANCE = new FetchResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        EnumDescriptor builder = new EnumDescriptor("com.cyreno.atom.webkit.plugins.FetchResponse", INSTANCE, 2);
        // Both elements are added with false, where FetchOptions passes true.
        builder.addElement("data", false);
        builder.addElement("headers", false);
        descriptor = builder;
    }

    @Override
    public final Serializer[] childSerializers() {
        LazyRef[] serializers;
        serializers = FetchResponse.childSerializers;
        // data uses the string serializer directly; only headers is wrapped as nullable.
        return new Serializer[]{StringKeys.INSTANCE, AdapterFactories.nullable((Serializer) serializers[1].getValue())};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        LazyRef[] serializers;
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        serializers = FetchResponse.childSerializers;
        int i = 1;
        // i2 records which elements were seen: bit 1 for data and bit 2 for headers. A payload
        // that holds only data ends with i2 = 1.
        int i2 = 0;
        String str = null;
        Map map = null;
        while (i != 0) {
            int f = composite.decodeElementIndex(serialDescriptor);
            if (f != -1) {
                if (f == 0) {
                    // decodeStringElement returns the string directly, with no earlier value
                    // passed in as there is for headers.
                    str = composite.decodeStringElement(serialDescriptor, 0);
                    i2 |= 1;
                } else {
                    // An unknown index goes to i_2.d, and the method returns null before
                    // endStructure.
                    if (f != 1) {
                        com.google.android.material.internal.i_2.d(f);
                        return null;
                    }
                    map = (Map) composite.decodeNullableSerializableElement(serialDescriptor, 1, (Serializer) serializers[1].getValue(), map);
                    i2 |= 2;
                }
            } else {
                i = 0;
            }
        }
        composite.endStructure(serialDescriptor);
        // If data never appeared, str is still null and bit 1 is clear when the constructor runs.
        return new FetchResponse(i2, str, map);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        LazyRef[] serializers;
        FetchResponse fetchResponse = (FetchResponse) obj;
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 composite = encoder.a(serialDescriptor);
        serializers = FetchResponse.childSerializers;
        // Both writes are unconditional, so the output always holds data first and then headers.
        composite.w(serialDescriptor, 0, fetchResponse.data);
        composite.r(serialDescriptor, 1, (Serializer) serializers[1].getValue(), fetchResponse.headers);
        composite.x(serialDescriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.emptySerializers;
    }
}
