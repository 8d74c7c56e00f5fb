/*
 * Converts BlueAdapterState objects to and from a structure with one boolean element named
 * "available". A single static descriptor is built when the class loads and is shared by
 * serialize, deserialize and getDescriptor. Element index 0 ties together the descriptor entry,
 * the child serializer array and the field that is read or written.
 */
package com.cyreno.webappkit.plugins;

import decoding.CompositeDecoder;
import decoding.Decoder;
import app.serial.SerialDescriptor;
import kotlinx.serialization.json.internal.a0_2;
import serial.Serializer;
import serializers.BooleanSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import serializers.GeneratedSerializer;

public final class BlueAdapterStateSerializer implements GeneratedSerializer {

    public static final BlueAdapterStateSerializer INSTANCE = new BlueAdapterStateSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared before descriptor, so it is already set when this block passes it
        // in. The element count 1 matches the one addElement call, and its false flag marks the
        // element as not optional.
        EnumDescriptor serialDescriptorImpl = new EnumDescriptor("com.cyreno.webappkit.plugins.BluetoothPlugin.BlueAdapterState", INSTANCE, 1);
        serialDescriptorImpl.addElement("available", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        // The type takes no type parameters, so an empty array is returned.
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(a0_2 encoder, Object value) {
        // The cast fails with ClassCastException for anything that is not a BlueAdapterState.
        BlueAdapterState state = (BlueAdapterState) value;
        SerialDescriptor desc = descriptor;
        a0_2 composite = encoder.a(desc);
        composite.c(desc, 0, state.available);
        composite.x(desc);
    }

    @Override
    public final Serializer[] childSerializers() {
        // Holds one serializer, in element order, for the one boolean field at index 0.
        return new Serializer[] {BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        // Bit set of the fields read so far
        int seenMask = 0;
        boolean available = false;

        // Reads element indexes until the decoder reports -1. Index 0 stores the boolean and sets
        // bit 0 of seenMask, so a repeated element only overwrites the value.
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    available = composite.decodeBooleanElement(desc, 0);
                    seenMask = 1;
                    continue;
                }
                // Any index other than 0 or -1 leads to this call and a null result.
                com.google.android.material.internal.i_2.d(index);
                return null;
            }
            reading = false;
        }

        composite.endStructure(desc);
        // The structure is ended before this check. For input lacking "available", seenMask stays
        // 0, so 1 != 0 sends it to throwMissingField with the expected mask 1.
        if (1 != seenMask) {
            ErrorUtils.throwMissingField(seenMask, 1, descriptor);
            throw null;
        }
        BlueAdapterState state = new BlueAdapterState();
        state.available = available;
        return state;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
