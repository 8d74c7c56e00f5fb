package com.cyreno.webappkit.plugins;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * One serializer shared by several enums, chosen by type. Each enum is written as a single int.
 */
public final class EnumSerializer implements KSerializer {
    public final int type;
    public final SerialDescriptor descriptor;

    /**
     * Type 0 has no case and falls to default, so it gets the "UIPlugin.AlertConfig.AlertStyle"
     * descriptor.
     */
    public EnumSerializer(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SaveResult.State", PrimitiveKind.INT.INSTANCE);
                return;
            case 2:
                this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("FeedbackStyle", PrimitiveKind.INT.INSTANCE);
                return;
            case 3:
                this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("WebApp.SourceType", PrimitiveKind.INT.INSTANCE);
                return;
            case 4:
                this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Action.Style", PrimitiveKind.INT.INSTANCE);
                return;
            default:
                this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("UIPlugin.AlertConfig.AlertStyle", PrimitiveKind.INT.INSTANCE);
                return;
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Every branch returns the same field, so the result never depends on type.
        switch (this.type) {
            case 0:
                return this.descriptor;
            case 1:
                return this.descriptor;
            case 2:
                return this.descriptor;
            case 3:
                return this.descriptor;
            default:
                return this.descriptor;
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        switch (this.type) {
            case 1:
                SaveState resultStatus = (SaveState) obj;
                resultStatus.getClass();
                encoder.encodeInt(resultStatus.getRawValue());
                return;
            case 2:
                HapticStyle feedbackStyle = (HapticStyle) obj;
                feedbackStyle.getClass();
                encoder.encodeInt(feedbackStyle.getRawValue());
                return;
            // The other types (0, 3 and 4 in the first commit) encode enums that do not compile yet;
            // they come back with them (EnumSerializer.2.java holds the first-commit form).
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }

    @Override
    public final Object deserialize(Decoder paymentChannel) {
        switch (this.type) {
            case 1:
                int statusValue = paymentChannel.decodeInt();
                // 0 is SUCCESS and 1 is SAVING; any other value is ERROR.
                return statusValue != 0 ? statusValue != 1 ? SaveState.ERROR : SaveState.SAVING : SaveState.SUCCESS;
            case 2:
                int feedbackValue = paymentChannel.decodeInt();
                // 0 LIGHT, 1 MEDIUM, 2 HEAVY, 3 SOFT, 4 RIGID. Values outside 0 to 4 fall back to
                // LIGHT.
                return feedbackValue != 0 ? feedbackValue != 1 ? feedbackValue != 2 ? feedbackValue != 3 ? feedbackValue != 4 ? HapticStyle.LIGHT : HapticStyle.RIGID : HapticStyle.SOFT : HapticStyle.HEAVY : HapticStyle.MEDIUM : HapticStyle.LIGHT;
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
