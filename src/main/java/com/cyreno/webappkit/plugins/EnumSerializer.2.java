package com.cyreno.webappkit.plugins;

import app.codec.Serializer;
import app.core.StringKey;
import app.decoding.PaymentChannel;
import app.dialog.ActionStyle;
import app.errors.ErrorReporter;
import app.feedback.FeedbackStyle;
import app.serial.IntKind;
import app.serial.SerialDescriptor;
import app.util2.CommonUtils;
import app.webapp.SourceType;
import kotlinx.serialization.json.internal.a0_2;

/**
 * One serializer shared by several enums, chosen by type. Each enum is written as a single int.
 */
public final class EnumSerializer implements Serializer {
    public final int type;
    public final StringKey descriptor;

    /**
     * Type 0 has no case and falls to default, so it gets the "UIPlugin.AlertConfig.AlertStyle"
     * descriptor.
     */
    public EnumSerializer(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.descriptor = CommonUtils.primitiveDescriptor("SaveResult.State", IntKind.INSTANCE);
                return;
            case 2:
                this.descriptor = CommonUtils.primitiveDescriptor("FeedbackStyle", IntKind.INSTANCE);
                return;
            case 3:
                this.descriptor = CommonUtils.primitiveDescriptor("WebApp.SourceType", IntKind.INSTANCE);
                return;
            case 4:
                this.descriptor = CommonUtils.primitiveDescriptor("Action.Style", IntKind.INSTANCE);
                return;
            default:
                this.descriptor = CommonUtils.primitiveDescriptor("UIPlugin.AlertConfig.AlertStyle", IntKind.INSTANCE);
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
    public final void serialize(a0_2 encoder, Object obj) {
        switch (this.type) {
            case 1:
                ResultStatus resultStatus = (ResultStatus) obj;
                resultStatus.getClass();
                encoder.m(resultStatus.getRawValue_2());
                return;
            case 2:
                FeedbackStyle feedbackStyle = (FeedbackStyle) obj;
                feedbackStyle.getClass();
                encoder.m(feedbackStyle.getRawValue_2());
                return;
            case 3:
                SourceType sourceType = (SourceType) obj;
                sourceType.getClass();
                // SourceType is not encoded by raw value: OFFICIAL is 1 and THIRD_PARTY is 3.
                switch (sourceType) {
                    case OFFICIAL:
                        encoder.m(1);
                        break;
                    case THIRD_PARTY:
                        encoder.m(3);
                        break;
                    default:
                        ErrorReporter.noBranchMatched();
                        break;
                }
                return;
        }
    }

    @Override
    public final Object deserialize(PaymentChannel paymentChannel) {
        switch (this.type) {
            case 1:
                int statusValue = paymentChannel.decodeInt();
                // 0 is SUCCESS and 1 is SAVING; any other value is ERROR.
                return statusValue != 0 ? statusValue != 1 ? ResultStatus.ERROR : ResultStatus.SAVING : ResultStatus.SUCCESS;
            case 2:
                int feedbackValue = paymentChannel.decodeInt();
                // 0 LIGHT, 1 MEDIUM, 2 HEAVY, 3 SOFT, 4 RIGID. Values outside 0 to 4 fall back to
                // LIGHT.
                return feedbackValue != 0 ? feedbackValue != 1 ? feedbackValue != 2 ? feedbackValue != 3 ? feedbackValue != 4 ? FeedbackStyle.LIGHT : FeedbackStyle.RIGID : FeedbackStyle.SOFT : FeedbackStyle.HEAVY : FeedbackStyle.MEDIUM : FeedbackStyle.LIGHT;
            case 3:
                // Only 1 decodes to OFFICIAL. 3, and any other value, decodes to THIRD_PARTY.
                return paymentChannel.decodeInt() == 1 ? SourceType.OFFICIAL : SourceType.THIRD_PARTY;
        }
    }
}
