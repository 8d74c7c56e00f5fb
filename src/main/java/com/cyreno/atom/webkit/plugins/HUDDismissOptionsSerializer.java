/*
 * Reads and writes HUD dismiss options as a structure with a single optional, nullable double
 * field named "delay". A single instance and its descriptor are built once in the static
 * initializer, and every call shares them. Deserialization loops over element indices until the
 * decoder reports the end, then builds the options object. Serialization writes the delay element
 * only under the condition checked in serialize.
 */
package com.cyreno.atom.webkit.plugins;

import builtins.BuiltinSerializers;
import app.serial.SerialDescriptor;
import encoding.Decoder;
import encoding.SerializersModuleHolder;
import serialcore.DoubleSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import serialcore.GeneratedSerializer;
import serializers.Serializer;

public final class HUDDismissOptionsSerializer implements GeneratedSerializer {
    public static final HUDDismissOptionsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        HUDDismissOptionsSerializer hUDDismissOptionsSerializer = new HUDDismissOptionsSerializer();
        INSTANCE = hUDDismissOptionsSerializer;
        // The final argument 1 is the element count, which matches the single addElement call
        // below.
        EnumDescriptor enumDescriptor = new EnumDescriptor("com.cyreno.atom.webkit.plugins.HUDPlugin.HUDDismissOptions", hUDDismissOptionsSerializer, 1);
        // Passing true marks "delay" as optional, so input without it still decodes, leaving delay
        // null.
        enumDescriptor.addElement("delay", true);
        descriptor = enumDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        // Element 0 is a double that may be null, matching the nullable delay field.
        return new Serializer[]{BuiltinSerializers.nullable(DoubleSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Double delay = null;
        // Bit 1 is set once delay has been read. For example, {"delay":1.5} sets it, and {} leaves
        // it at 0.
        int flagCount = 0;
        SerialDescriptor descriptor2 = descriptor;
        SerializersModuleHolder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor2);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (index != -1) {
                switch (index) {
                    case 0:
                        delay = (Double) beginStructure.decodeNullableSerializableElement(descriptor2, 0, DoubleSerializer.INSTANCE, delay);
                        flagCount |= 1;
                        break;
                    default:
                        // For an index outside the descriptor, the index is passed to this helper,
                        // and the method returns null instead of an options object.
                        com.google.android.material.internal.i_2.d(index);
                        return null;
                }
            } else {
                reading = false;
            }
        }
        // The structure is closed only after the loop ends normally, so the early null return
        // above skips this call.
        beginStructure.endStructure(descriptor2);
        HudDismissOptions hUDDismissOptions = new HudDismissOptions();
        HudDismissOptions hUDDismissOptions2 = hUDDismissOptions;
        // Both branches give the same result when the flag is clear, because delay starts as null.
        // A missing field and an explicit null therefore both decode to a null delay, and
        // {"delay":1.5} decodes to 1.5.
        if (flagCount == 0) {
            hUDDismissOptions.delay = null;
        } else {
            hUDDismissOptions2.delay = delay;
        }
        return hUDDismissOptions2;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        HudDismissOptions it = (HudDismissOptions) value;
        it.getClass();
        Double duration = it.delay;
        SerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.json.internal.a0_2 beginStructure = encoder.a(descriptor2);
        // A null duration is written only when the z check on the descriptor returns true; a
        // non-null duration is always written as element 0.
        if (beginStructure.z(descriptor2) || duration != null) {
            beginStructure.r(descriptor2, 0, DoubleSerializer.INSTANCE, duration);
        }
        beginStructure.x(descriptor2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
