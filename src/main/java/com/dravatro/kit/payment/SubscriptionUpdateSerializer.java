/*
 * Converts SubscriptionUpdate to and from a two-field structure: oldPurchaseToken at index 0 and
 * replacementMode at index 1. Decoding reads the fields in any order and marks bits 1 and 2 in a
 * mask that is passed to the constructor. Encoding always writes the token. It writes
 * replacementMode only when it is not WITH_TIME_PRORATION or when z on the structure returns true.
 */
package com.dravatro.kit.payment;

import cg.a_2;
import com.google.android.material.internal.i_2;
import app.serial.p_2;
import fg.b_2;
import fg.c_2;
import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.r1;
import kotlinx.serialization.json.internal.a0_2;
import ze.k_2;

public final class SubscriptionUpdateSerializer implements f0_2 {
    public static final SubscriptionUpdateSerializer INSTANCE;
    private static final p_2 descriptor;

    @Override
    public final a_2[] c() {
        k_2[] childSerializers = SubscriptionUpdate.childSerializers;
        // replacementMode takes the childSerializers[1] slot, the same one used in d() and b().
        return new a_2[]{r1.INSTANCE, (a_2) childSerializers[1].getValue()};
    }

    @Override
    public final Object d(c_2 decoder) {
        p_2 descriptor2 = getDescriptor();
        b_2 composite = decoder.k(descriptor2);
        k_2[] childSerializers = SubscriptionUpdate.childSerializers;
        String oldPurchaseToken = null;
        boolean running = true;
        // bit set of the fields that were read
        int mask = 0;
        // replacementMode stays null when absent, so decoding just a token gives mask 1 and a null
        // mode for the constructor.
        ReplacementMode replacementMode = null;
        while (running) {
            int index = composite.f(descriptor2);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                oldPurchaseToken = composite.i(descriptor2, 0);
                mask |= 1;
            } else if (index == 1) {
                replacementMode = (ReplacementMode) composite.B(descriptor2, 1, (a_2) childSerializers[1].getValue(), replacementMode);
                mask |= 2;
            } else {
                // unknown field index
                i_2.d(index);
                return null;
            }
        }
        composite.t(descriptor2);
        return new SubscriptionUpdate(mask, oldPurchaseToken, replacementMode);
    }

    @Override
    public final p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final a_2[] a() {
        return d1_2.b;
    }

    static {
        SubscriptionUpdateSerializer subscriptionUpdateSerializer = new SubscriptionUpdateSerializer();
        INSTANCE = subscriptionUpdateSerializer;
        f1_2 classDescriptor = new f1_2("com.dravatro.kit.payment.SubscriptionUpdate", subscriptionUpdateSerializer, 2);
        classDescriptor.j("oldPurchaseToken", false);
        // replacementMode is the only field flagged true, and the only one b() may omit.
        classDescriptor.j("replacementMode", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        SubscriptionUpdate self = (SubscriptionUpdate) value;
        // A null value fails at getClass() before encoding begins.
        self.getClass();
        p_2 descriptor2 = getDescriptor();
        a0_2 beginStructure = encoder.a(descriptor2);
        k_2[] childSerializers = SubscriptionUpdate.childSerializers;
        String oldPurchaseToken = self.oldPurchaseToken;
        ReplacementMode replacementMode = self.replacementMode;
        beginStructure.w(descriptor2, 0, oldPurchaseToken);
        // With WITH_TIME_PRORATION and z false, field 1 is not written, so decoding that output
        // again gives mask 1.
        if (beginStructure.z(descriptor2) || replacementMode != ReplacementMode.WITH_TIME_PRORATION) {
            beginStructure.s(descriptor2, 1, (a_2) childSerializers[1].getValue(), replacementMode);
        }
        beginStructure.x(descriptor2);
    }
}
