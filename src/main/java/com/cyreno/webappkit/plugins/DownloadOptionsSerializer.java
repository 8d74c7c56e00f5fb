/*
 * Encodes and decodes download options with three fields: destURL as a nullable string, and unzip
 * and persist as nullable booleans. The static descriptor fixes their indices as 0, 1 and 2 in add
 * order, and serialize, childSerializers and deserialize all rely on that same numbering. Decoding
 * loops over the element indices the input supplies and builds a presence mask, which goes to the
 * PluginOptions constructor together with the values.
 */
package com.cyreno.webappkit.plugins;

import app.codec.Serializer;
import app.core.BooleanSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.GeneratedSerializer;
import app.core.StringKeys;
import app.decoding.PaymentChannel;
import app.decoding.SerializersModuleHolder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import kotlinx.serialization.json.internal.a0_2;

public final class DownloadOptionsSerializer implements GeneratedSerializer {
    public static final DownloadOptionsSerializer INSTANCE = new DownloadOptionsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // All three elements are added with the flag true, matching serialize, which writes each
        // one only conditionally.
        EnumDescriptor enumDescriptor = new EnumDescriptor("com.cyreno.webappkit.plugins.DownloadPlugin.Options", INSTANCE, 3);
        enumDescriptor.addElement("destURL", true);
        enumDescriptor.addElement("unzip", true);
        enumDescriptor.addElement("persist", true);
        descriptor = enumDescriptor;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        PluginOptions pluginOptions = (PluginOptions) obj;
        pluginOptions.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 structure = encoder.a(serialDescriptor);
        // A null field is skipped unless structure.z returns true for the descriptor; the same
        // rule guards all three fields.
        if (structure.z(serialDescriptor) || pluginOptions.destURL != null) {
            structure.r(serialDescriptor, 0, StringKeys.INSTANCE, pluginOptions.destURL);
        }
        if (structure.z(serialDescriptor) || pluginOptions.unzip != null) {
            structure.r(serialDescriptor, 1, BooleanSerializer.INSTANCE, pluginOptions.unzip);
        }
        if (structure.z(serialDescriptor) || pluginOptions.persist != null) {
            structure.r(serialDescriptor, 2, BooleanSerializer.INSTANCE, pluginOptions.persist);
        }
        structure.x(serialDescriptor);
    }

    @Override
    public final Serializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Order must match the descriptor indices: nullable string, then two nullable booleans.
        return new Serializer[]{AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(booleanSerializer), AdapterFactories.nullable(booleanSerializer)};
    }

    @Override
    public final Object deserialize(PaymentChannel paymentChannel) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = paymentChannel.beginStructure(serialDescriptor);
        Boolean bool = null;
        String str = null;
        Boolean bool2 = null;
        // Presence bits: destURL sets 1, unzip sets 2, persist sets 4. For example, input carrying
        // only unzip and persist ends with mask 6.
        int mask = 0;
        boolean running = true;
        while (running) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 ends the loop, whatever order the fields arrived in.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                str = (String) composite.decodeNullableElement(serialDescriptor, 0, StringKeys.INSTANCE, str);
                mask |= 1;
            } else if (index == 1) {
                bool = (Boolean) composite.decodeNullableElement(serialDescriptor, 1, BooleanSerializer.INSTANCE, bool);
                mask |= 2;
            } else if (index == 2) {
                bool2 = (Boolean) composite.decodeNullableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, bool2);
                mask |= 4;
            } else {
                // An index outside 0–2 is passed to i_2.d, and the method then returns null
                // instead of an object.
                com.google.android.material.internal.i_2.d(index);
                return null;
            }
        }
        composite.endStructure(serialDescriptor);
        // Fields never seen stay null here; the mask tells the constructor which ones were
        // present.
        return new PluginOptions(mask, str, bool, bool2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
