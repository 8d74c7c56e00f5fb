/*
 * Serializes Configuration as a structure of six optional, nullable fields: four doubles and two
 * booleans. The descriptor, c, b and d must all share one fixed index order. d records which keys
 * appeared in a bit mask that it passes to the Configuration constructor. b leaves out a null
 * field unless z on the encoder returns true.
 */
package com.dravatro.kit.audio;

import app.core.d1_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConfigurationSerializer implements gg.f0_2 {
    public static final ConfigurationSerializer INSTANCE = new ConfigurationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The true flag marks each element optional, so a JSON object may leave any of them out.
        // Element indices 0 to 5 follow this order of addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.dravatro.kit.audio.Configuration", INSTANCE, 6);
        serialDescriptor.addElement("volume", true);
        serialDescriptor.addElement("isLooping", true);
        serialDescriptor.addElement("startTime", true);
        serialDescriptor.addElement("autoPlay", true);
        serialDescriptor.addElement("rate", true);
        serialDescriptor.addElement("progressInterval", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] c() {
        // Child serializers are taken by element index. Their order must therefore match the
        // addElement order: volume, isLooping, startTime, autoPlay, rate, progressInterval.
        // Swapping two entries would pair a key with the wrong type.
        DoubleSerializer serializer = DoubleSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[] {
            o5.a_2.e(serializer),
                o5.a_2.e(booleanSerializer),
                o5.a_2.e(serializer),
                o5.a_2.e(booleanSerializer),
                o5.a_2.e(serializer),
                o5.a_2.e(serializer)};
    }

    @Override
    public final KSerializer[] a() {
        return d1_2.b;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object o) {
        Configuration value = (Configuration) o;
        SerialDescriptor serialDesc = descriptor;
        kotlinx.serialization.json.internal.a0_2 beginStructure = encoder.a(serialDesc);
        // A null field is skipped unless z returns true. For example, a Configuration with only
        // volume 0.5 set writes volume alone.
        if (beginStructure.z(serialDesc) || value.volume != null) {
            beginStructure.r(serialDesc, 0, DoubleSerializer.INSTANCE, value.volume);
        }
        if (beginStructure.z(serialDesc) || value.isLooping != null) {
            beginStructure.r(serialDesc, 1, BooleanSerializer.INSTANCE, value.isLooping);
        }
        if (beginStructure.z(serialDesc) || value.startTime != null) {
            beginStructure.r(serialDesc, 2, DoubleSerializer.INSTANCE, value.startTime);
        }
        if (beginStructure.z(serialDesc) || value.autoPlay != null) {
            beginStructure.r(serialDesc, 3, BooleanSerializer.INSTANCE, value.autoPlay);
        }
        if (beginStructure.z(serialDesc) || value.rate != null) {
            beginStructure.r(serialDesc, 4, DoubleSerializer.INSTANCE, value.rate);
        }
        if (beginStructure.z(serialDesc) || value.progressInterval != null) {
            beginStructure.r(serialDesc, 5, DoubleSerializer.INSTANCE, value.progressInterval);
        }
        beginStructure.x(serialDesc);
    }

    @Override
    public final Object d(Decoder decoder) {
        SerialDescriptor descriptor = ConfigurationSerializer.descriptor;

        Double volume = null;
        Boolean isLooping = null;
        Double startTime = null;
        Boolean autoPlay = null;
        Double rate = null;
        Double progressInterval = null;
        // Each decoded key sets its own bit: volume 1, isLooping 2, startTime 4, autoPlay 8, rate
        // 16, progressInterval 32. A page that sends volume and rate gives 1 | 16 = 17. A key sent
        // as an explicit null still sets its bit while its field stays null.
        int bitMask = 0;
        boolean continueReading = true;

        CompositeDecoder component = decoder.beginStructure(descriptor);
        while (continueReading) {
            int index = component.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, returned once the input has no more
                // elements.
                case -1:
                    continueReading = false;
                    continue;
                case 0:
                    // The value held so far is passed as the previous value, so a key repeated in
                    // the input is decoded again into the same local.
                    volume = (Double) component.decodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, volume);
                    bitMask |= 1;
                    continue;
                case 1:
                    isLooping = (Boolean) component.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer.INSTANCE, isLooping);
                    bitMask |= 2;
                    continue;
                case 2:
                    startTime = (Double) component.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer.INSTANCE, startTime);
                    bitMask |= 4;
                    continue;
                case 3:
                    autoPlay = (Boolean) component.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, autoPlay);
                    bitMask |= 8;
                    continue;
                case 4:
                    rate = (Double) component.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, rate);
                    bitMask |= 16;
                    continue;
                case 5:
                    progressInterval = (Double) component.decodeNullableSerializableElement(descriptor, 5, DoubleSerializer.INSTANCE, progressInterval);
                    bitMask |= 32;
                    continue;
                default:
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }
        component.endStructure(descriptor);
        // Any key absent from the input leaves its value null and its bit clear when it reaches
        // the constructor.
        return new Configuration(bitMask, volume, isLooping, startTime, autoPlay, rate, progressInterval);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
