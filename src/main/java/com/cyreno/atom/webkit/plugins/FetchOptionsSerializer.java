/*
 * Converts FetchOptions to and from a structured encoding with two elements: a nullable method
 * string at index 0 and a nullable headers map at index 1. The descriptor is built once in the
 * static block and fixes the names and indices. childSerializers, deserialize and serialize all
 * follow that same order. The headers serializer is read from slot 1 of
 * FetchOptions.childSerializers on each use, not stored here.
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

public final class FetchOptionsSerializer implements ClassSerializer {
    public static final FetchOptionsSerializer INSTANCE = new FetchOptionsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of these calls sets indices 0 and 1 for every method below; both elements are
        // added with true.
        EnumDescriptor builder = new EnumDescriptor("com.cyreno.atom.webkit.plugins.FetchOptions", INSTANCE, 2);
        builder.addElement("method", true);
        builder.addElement("headers", true);
        descriptor = builder;
    }

    @Override
    public final Serializer[] childSerializers() {
        LazyRef[] serializers;
        serializers = FetchOptions.childSerializers;
        // Both children are wrapped as nullable, so a null method or null headers is accepted.
        return new Serializer[]{AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable((Serializer) serializers[1].getValue())};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        LazyRef[] serializers;
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        serializers = FetchOptions.childSerializers;
        String str = null;
        // i keeps the loop running until the decoder returns -1. i2 collects one bit per element
        // seen: 1 for method and 2 for headers.
        int i = 1;
        int i2 = 0;
        Map map = null;
        while (i != 0) {
            int f = composite.decodeElementIndex(serialDescriptor);
            if (f != -1) {
                if (f == 0) {
                    str = (String) composite.decodeNullableSerializableElement(serialDescriptor, 0, StringKeys.INSTANCE, str);
                    i2 |= 1;
                } else {
                    // Any index other than -1, 0 or 1 is passed to i_2.d, and deserialize returns
                    // null without calling endStructure.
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
        // The mask is passed to the constructor along with the values. For input that holds only
        // headers, i2 is 2 and str stays null.
        return new FetchOptions(i2, str, map);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        LazyRef[] serializers;
        FetchOptions fetchOptions = (FetchOptions) obj;
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 composite = encoder.a(serialDescriptor);
        serializers = FetchOptions.childSerializers;
        // An element is written when z on the composite returns true or the field is not null;
        // otherwise that element is skipped.
        if (composite.z(serialDescriptor) || fetchOptions.method != null) {
            composite.r(serialDescriptor, 0, StringKeys.INSTANCE, fetchOptions.method);
        }
        if (composite.z(serialDescriptor) || fetchOptions.headers != null) {
            composite.r(serialDescriptor, 1, (Serializer) serializers[1].getValue(), fetchOptions.headers);
        }
        // x is called once, after both elements have been handled.
        composite.x(serialDescriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.emptySerializers;
    }
}
