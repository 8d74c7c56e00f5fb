/*
 * Serializes the progress report built by AudioPlugin.currentProgress as a structure of three
 * required floats: current seconds, total seconds and percentage. b writes all three every time. d
 * reads them in whatever order they arrive and notes in a bit mask which keys it saw; the mask
 * goes to the PlayerProgress constructor.
 */
package com.dravatro.kit.audio;

import app.core.d1_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PlayerProgressSerializer implements gg.f0_2 {
    public static final PlayerProgressSerializer INSTANCE = new PlayerProgressSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Unlike Configuration, each element here is added with false, which marks it required.
        // The serial name nests PlayerProgress under AudioPlugin.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.dravatro.kit.audio.AudioPlugin.PlayerProgress", INSTANCE, 3);
        serialDescriptor.addElement("current", false);
        serialDescriptor.addElement("total", false);
        serialDescriptor.addElement("percentage", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] c() {
        // One float serializer per element, indexed 0 current, 1 total, 2 percentage, matching the
        // descriptor.
        KSerializer[] serializers = new KSerializer[3];
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        serializers[0] = floatSerializer;
        serializers[1] = floatSerializer;
        serializers[2] = floatSerializer;
        return serializers;
    }

    @Override
    public final KSerializer[] a() {
        return d1_2.b;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
        PlayerProgress value = (PlayerProgress) o;
        SerialDescriptor serialDesc = descriptor;
        kotlinx.serialization.json.internal.a0_2 beginStructure = encoder.a(serialDesc);
        // No null check is needed because the three fields are primitive floats. Progress of 45,
        // 90 and 0.5 writes all three values in index order.
        beginStructure.j(serialDesc, 0, value.current);
        beginStructure.j(serialDesc, 1, value.total);
        beginStructure.j(serialDesc, 2, value.percentage);
        beginStructure.x(serialDesc);
    }

    @Override
    public final Object d(Decoder decoder) {
        SerialDescriptor descriptor = PlayerProgressSerializer.descriptor;

        // Bits 1, 2 and 4 mark current, total and percentage, so a complete object gives 7. A
        // missing key leaves its float at 0 with its bit clear.
        int bitMask = 0;
        float current = 0.0F;
        float total = 0.0F;
        float percentage = 0.0F;
        boolean continueReading = true;

        CompositeDecoder component = decoder.beginStructure(descriptor);
        while (continueReading) {
            int index = component.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    continueReading = false;
                    continue;
                case 0:
                    current = component.decodeFloatElement(descriptor, 0);
                    bitMask |= 1;
                    continue;
                case 1:
                    total = component.decodeFloatElement(descriptor, 1);
                    bitMask |= 2;
                    continue;
                case 2:
                    percentage = component.decodeFloatElement(descriptor, 2);
                    bitMask |= 4;
                    continue;
                default:
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }
        component.endStructure(descriptor);
        return new PlayerProgress(current, total, percentage, bitMask);
    }
}
