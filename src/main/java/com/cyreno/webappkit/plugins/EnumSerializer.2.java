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
    // The fields, the constructor and getDescriptor are in EnumSerializer.java.

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        switch (this.type) {
            // Types 1 and 2 are in EnumSerializer.java.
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
            // Types 1 and 2 are in EnumSerializer.java.
            case 3:
                // Only 1 decodes to OFFICIAL. 3, and any other value, decodes to THIRD_PARTY.
                return paymentChannel.decodeInt() == 1 ? SourceType.OFFICIAL : SourceType.THIRD_PARTY;
        }
    }
}
