/*
 * Converts MiniAppUpdate to and from a structure of two elements: an optional, nullable updates
 * list at index 0 and a long time at index 1. The list serializer is resolved lazily from
 * MiniAppUpdate.childSerializers[0], and childSerializers, deserialize and serialize all read that
 * same lazy entry. deserialize loops over element indices until -1 and builds MiniAppUpdate from
 * whatever arrived.
 */
package app.sync;

import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.GeneratedSerializer;
import app.core.LongSerializer;

import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;

import app.parcel.AdapterFactories;

import app.serial.SerialDescriptor;

import app.serialization.Serializer;

import app.util.Lazy;

import java.util.List;

import kotlinx.serialization.json.internal.a0_2;

public final class MiniAppUpdateSerializer implements GeneratedSerializer {
    public static final MiniAppUpdateSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        MiniAppUpdateSerializer miniAppUpdateSerializer = new MiniAppUpdateSerializer();
        INSTANCE = miniAppUpdateSerializer;
        EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.center.target.MiniAppUpdate", miniAppUpdateSerializer, 2);
        // Only updates passes true, matching serialize, which may leave it out; time is written
        // every time.
        builder.addElement("updates", true);
        builder.addElement("time", false);
        descriptor = builder;
    }

    @Override
    public final Serializer[] childSerializers() {
        // The list serializer is wrapped as nullable because the updates field may hold null;
        // entry order must match the descriptor indices.
        return new Serializer[]{AdapterFactories.nullable((Serializer) MiniAppUpdate.childSerializers[0].getValue()), LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = MiniAppUpdate.childSerializers;
        List updates = null;
        // Defaults for absent elements: updates stays null and time stays 0.
        long time = 0L;
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        time = composite.decodeLongElement(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    com.google.android.material.internal.i_2.d(index);
                    return null;
                }
                // The previous value of updates is passed in, so a repeated updates key hands the
                // decoder the list read earlier.
                updates = (List) composite.decodeNullableSerializableElement(serialDescriptor, 0, (Serializer) lazySerializers[0].getValue(), updates);
                seenMask |= 1;
                continue;
            }
            decoding = false;
        }
        composite.endStructure(serialDescriptor);
        // Example: input holding only time 5000 yields MiniAppUpdate(null, 5000).
        return new MiniAppUpdate(updates, time);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        MiniAppUpdate miniAppUpdate = (MiniAppUpdate) obj;
        List updates = miniAppUpdate.getUpdates();
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 output = encoder.a(serialDescriptor);
        Lazy[] lazySerializers = MiniAppUpdate.childSerializers;
        // The optional "updates" element is written when required by the encoder or when not null
        if (output.z(serialDescriptor) || updates != null) {
            output.r(serialDescriptor, 0, (Serializer) lazySerializers[0].getValue(), updates);
        }
        // Time is written on every call, at index 1, after the optional list.
        output.p(serialDescriptor, 1, miniAppUpdate.getTime());
        output.x(serialDescriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY;
    }
}
