/*
 * One serializer class covers five enums that travel as plain integers, and the type code passed
 * to the constructor picks which one. Code 0 is the dialog style, 1 the save state, 2 the haptic
 * style and 3 the web app source; any other code is the action style. The constructor builds a
 * primitive INT descriptor once per instance. serialize and deserialize each switch on the same
 * code, writing an int out or mapping an int back to a constant.
 */
package com.cyreno.webappkit.plugins;

import app.dialog.ActionStyle;
import entity.WebAppSource;
import errors.ErrorReporter;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class EnumSerializer implements KSerializer {
    /**
     * The constructor, getDescriptor, serialize and deserialize all switch on this value, so it
     * must not change after construction.
     */
    public final int type;
    public final SerialDescriptor descriptor;

    public EnumSerializer(int type) {
        this.type = type;
        // Type 0 has no case here and falls to the default, so it shares the alert-style
        // descriptor name with every code above 4.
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

    /**
     * Every branch returns the same field, so the result depends only on what the constructor
     * chose.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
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
        // Each branch casts obj to that type's enum, so an object of another type fails with
        // ClassCastException. getClass then throws on null before anything is written.
        switch (this.type) {
            case 1:
                SaveState resultStatus = (SaveState) obj;
                resultStatus.getClass();
                // The save state, haptic, dialog and action branches write the enum's own raw
                // value.
                encoder.encodeInt(resultStatus.getRawValue());
                return;
            case 2:
                HapticStyle feedbackStyle = (HapticStyle) obj;
                feedbackStyle.getClass();
                encoder.encodeInt(feedbackStyle.getRawValue());
                return;
            case 0:
                DialogStyle dialogStyle = (DialogStyle) obj;
                dialogStyle.getClass();
                encoder.encodeInt(dialogStyle.getRawValue());
                return;
            case 3:
                WebAppSource sourceType = (WebAppSource) obj;
                sourceType.getClass();
                // WebAppSource is not encoded by raw value: OFFICIAL is 1 and THIRD_PARTY is 3.
                switch (sourceType) {
                    case OFFICIAL:
                        encoder.encodeInt(1);
                        break;
                    case THIRD_PARTY:
                        encoder.encodeInt(3);
                        break;
                    default:
                        // Any other constant goes to ErrorReporter.report, and no int is written
                        // for it.
                        ErrorReporter.report();
                        break;
                }
                return;
            default:
                ActionStyle actionStyle = (ActionStyle) obj;
                actionStyle.getClass();
                encoder.encodeInt(actionStyle.getRawValue());
                return;
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        switch (this.type) {
            case 1:
                int statusValue = decoder.decodeInt();
                // 0 → SUCCESS, 1 → SAVING, any other int → ERROR.
                return statusValue != 0 ? statusValue != 1 ? SaveState.ERROR : SaveState.SAVING : SaveState.SUCCESS;
            case 2:
                int feedbackValue = decoder.decodeInt();
                // Ints 0–4 map to LIGHT, MEDIUM, HEAVY, SOFT and RIGID; anything else falls back
                // to LIGHT, e.g. 7 → LIGHT.
                return feedbackValue != 0 ? feedbackValue != 1 ? feedbackValue != 2 ? feedbackValue != 3 ? feedbackValue != 4 ? HapticStyle.LIGHT : HapticStyle.RIGID : HapticStyle.SOFT : HapticStyle.HEAVY : HapticStyle.MEDIUM : HapticStyle.LIGHT;
            case 0:
                int dialogValue = decoder.decodeInt();
                // 0 → ACTION_SHEET; 1 and every other int → ALERT.
                return dialogValue != 0 ? dialogValue != 1 ? DialogStyle.ALERT : DialogStyle.ALERT : DialogStyle.ACTION_SHEET;
            case 3:
                // Only 1 gives OFFICIAL; 3 and any other int give THIRD_PARTY, matching the 1 and
                // 3 written in serialize.
                return decoder.decodeInt() == 1 ? WebAppSource.OFFICIAL : WebAppSource.THIRD_PARTY;
            default:
                int actionValue = decoder.decodeInt();
                // 0 → DEFAULT, 1 → CANCEL, 2 → DESTRUCTIVE, any other int → DEFAULT.
                return actionValue != 0 ? actionValue != 1 ? actionValue != 2 ? ActionStyle.DEFAULT : ActionStyle.DESTRUCTIVE : ActionStyle.CANCEL : ActionStyle.DEFAULT;
        }
    }
}
