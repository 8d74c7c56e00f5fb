/*
 * Encodes and decodes RouteOptions: two nullable booleans, closeCurrent and closeAll, that travel
 * with a router open request. Unlike the other serializers here, deserialize builds the object
 * with the no-argument constructor and assigns the fields itself. It uses the seen-field bitmask
 * to set null for any field that did not arrive. serialize writes each field only when it is
 * non-null or composite.z(desc) returns true.
 */
package com.cyreno.atom.webkit.plugins;

import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.Decoder;
import kotlinx.serialization.json.internal.a0_2;
import serialization.KSerializer;
import serializers.BooleanSerializer;
import serializers.GeneratedSerializer;
import serializers.PluginGeneratedSerialDescriptor;
import serializers.PluginHelperInterfacesKt;

public final class RouteOptionsSerializer implements GeneratedSerializer {
    public static final RouteOptionsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RouteOptionsSerializer instance = new RouteOptionsSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyreno.atom.webkit.plugins.RouterPlugin.RouteOptions", instance, 2);
        // Both elements are optional, so an empty object decodes to RouteOptions with both fields
        // null.
        desc.addElement("closeCurrent", true);
        desc.addElement("closeAll", true);
        descriptor = desc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Each child uses the nullable Boolean serializer, listed in descriptor index order.
        return new KSerializer[]{AdapterFactories.nullable(booleanSerializer), AdapterFactories.nullable(booleanSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        Boolean closeCurrent = null;
        int index = 1;
        // Bit 1 of i marks closeCurrent and bit 2 marks closeAll. Input containing only closeAll
        // leaves i at 2.
        int i = 0;
        Boolean closeAll = null;
        while (index != 0) {
            int decodeElementIndex = composite.decodeElementIndex(desc);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        // The current value is passed as the previous value, in case the decoder
                        // merges a repeated field.
                        closeAll = (Boolean) composite.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, closeAll);
                        i |= 2;
                    } else {
                        com.google.android.material.internal.i_2.d(decodeElementIndex);
                        // An index outside 0 and 1 goes to i_2.d, and deserialize returns null.
                        return null;
                    }
                } else {
                    closeCurrent = (Boolean) composite.decodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, closeCurrent);
                    i |= 1;
                }
            } else {
                index = 0;
            }
        }
        composite.endStructure(desc);
        RouteOptions value = new RouteOptions();
        // With i = 2, this branch sets closeCurrent to null and the next check copies closeAll. A
        // field that never arrived is set to null explicitly, whatever the constructor left there.
        if ((i & 1) == 0) {
            value.closeCurrent = null;
        } else {
            value.closeCurrent = closeCurrent;
        }
        if ((i & 2) == 0) {
            value.closeAll = null;
        } else {
            value.closeAll = closeAll;
        }
        return value;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        RouteOptions value = (RouteOptions) obj;
        value.getClass();
        // Both fields are read before encoding starts. closeCurrent goes to index 0 and closeAll
        // to index 1, matching the descriptor.
        Boolean bool = value.closeAll;
        Boolean bool2 = value.closeCurrent;
        SerialDescriptor desc = descriptor;
        a0_2 composite = encoder.a(desc);
        // A null field is left out of the output unless composite.z(desc) returns true. With z
        // false and both fields null, the output is an empty structure.
        if (composite.z(desc) || bool2 != null) {
            composite.r(desc, 0, BooleanSerializer.INSTANCE, bool2);
        }
        if (composite.z(desc) || bool != null) {
            composite.r(desc, 1, BooleanSerializer.INSTANCE, bool);
        }
        composite.x(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
