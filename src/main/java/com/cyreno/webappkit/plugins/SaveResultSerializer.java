/*
 * Encodes and decodes a save result with four elements: a required state, an optional message
 * string, an optional progress double and an optional list of local identifiers. The serializers
 * for state and for the identifier list come from SaveResult's childSerializers array of lazy
 * values. serialize, childSerializers and deserialize therefore use the same instances at indices
 * 0 and 3. Decoding walks the element indices, fills locals and passes a presence mask to the
 * SaveResult constructor.
 */
package com.cyreno.webappkit.plugins;

import app.codec.Serializer;
import app.core.DoubleSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.GeneratedSerializer;
import app.core.StringKeys;
import app.decoding.PaymentChannel;
import app.decoding.SerializersModuleHolder;
import app.lang.LazyValue;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;
import kotlinx.serialization.json.internal.a0_2;

import java.util.List;

public final class SaveResultSerializer implements GeneratedSerializer {
    public static final SaveResultSerializer INSTANCE = new SaveResultSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // state is the only element added with false, matching serialize, which always writes it;
        // the other three are written only conditionally.
        EnumDescriptor enumDescriptor = new EnumDescriptor("com.cyreno.webappkit.plugins.MediaPlugin.SaveResult", INSTANCE, 4);
        enumDescriptor.addElement("state", false);
        enumDescriptor.addElement("message", true);
        enumDescriptor.addElement("progress", true);
        enumDescriptor.addElement("localIdentifiers", true);
        descriptor = enumDescriptor;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        SaveResult saveResult = (SaveResult) obj;
        saveResult.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 structure = encoder.a(serialDescriptor);
        LazyValue[] childSerializers = SaveResult.childSerializers;
        // State is written with s and no null check, unlike the three optional fields below.
        structure.s(serialDescriptor, 0, (Serializer) childSerializers[0].getValue(), saveResult.state);
        // Optional fields follow one rule: they are skipped when null unless structure.z returns
        // true for the descriptor.
        if (structure.z(serialDescriptor) || saveResult.message != null) {
            structure.r(serialDescriptor, 1, StringKeys.INSTANCE, saveResult.message);
        }
        if (structure.z(serialDescriptor) || saveResult.progress != null) {
            structure.r(serialDescriptor, 2, DoubleSerializer.INSTANCE, saveResult.progress);
        }
        if (structure.z(serialDescriptor) || saveResult.localIdentifiers != null) {
            // The list serializer at index 3 is the same entry that childSerializers() wraps as
            // nullable.
            structure.r(serialDescriptor, 3, (Serializer) childSerializers[3].getValue(), saveResult.localIdentifiers);
        }
        structure.x(serialDescriptor);
    }

    @Override
    public final Serializer[] childSerializers() {
        LazyValue[] childSerializers = SaveResult.childSerializers;
        // Order mirrors the descriptor; only the state serializer is left non-nullable.
        return new Serializer[]{(Serializer) childSerializers[0].getValue(), AdapterFactories.nullable(StringKeys.INSTANCE), AdapterFactories.nullable(DoubleSerializer.INSTANCE), AdapterFactories.nullable((Serializer) childSerializers[3].getValue())};
    }

    @Override
    public final Object deserialize(PaymentChannel decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        LazyValue[] childSerializers = SaveResult.childSerializers;
        Double progress = null;
        List list = null;
        String str = null;
        ResultStatus resultStatus = null;
        // Presence bits: state sets 1, message 2, progress 4 and localIdentifiers 8. For example,
        // input with state and progress only ends with mask 5.
        int mask = 0;
        boolean running = true;
        while (running) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    // State goes through decodeElement rather than the nullable variant, since its
                    // serializer is not wrapped as nullable.
                    resultStatus = (ResultStatus) composite.decodeElement(serialDescriptor, 0, (Serializer) childSerializers[0].getValue(), resultStatus);
                    mask |= 1;
                } else if (index == 1) {
                    str = (String) composite.decodeNullableElement(serialDescriptor, 1, StringKeys.INSTANCE, str);
                    mask |= 2;
                } else if (index == 2) {
                    progress = (Double) composite.decodeNullableElement(serialDescriptor, 2, DoubleSerializer.INSTANCE, progress);
                    mask |= 4;
                } else if (index != 3) {
                    // Any index other than -1 and 0–3 is passed to i_2.d, and decoding returns
                    // null.
                    com.google.android.material.internal.i_2.d(index);
                    return null;
                } else {
                    list = (List) composite.decodeNullableElement(serialDescriptor, 3, (Serializer) childSerializers[3].getValue(), list);
                    mask |= 8;
                }
            } else {
                running = false;
            }
        }
        composite.endStructure(serialDescriptor);
        // Absent fields stay null; the mask records which ones were present.
        return new SaveResult(mask, resultStatus, str, progress, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
