/*
 * Converts PricingPhase to and from a six-field structure: formattedPrice, priceMicros,
 * priceCurrencyCode, billingPeriod, billingCycleCount and recurrenceMode. The singleton's
 * descriptor from the static block fixes the indices used in both directions. Decoding collects
 * values in any order, together with a bit mask for the constructor. Encoding writes every field
 * in index order with no conditional skips.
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
import app.core.m0_2;
import app.core.r0_2;
import app.core.r1;
import kotlinx.serialization.json.internal.a0_2;
import ze.k_2;

public final class PricingPhaseSerializer implements f0_2 {
    public static final PricingPhaseSerializer INSTANCE;
    private static final p_2 descriptor;

    @Override
    public final a_2[] c() {
        k_2[] childSerializers = PricingPhase.childSerializers;
        r1 stringSerializer = r1.INSTANCE;
        // No entry goes through o5.a_2.e. Only recurrenceMode, at index 5, uses a childSerializers
        // slot, and the other entries are INSTANCE singletons.
        return new a_2[]{stringSerializer, r0_2.INSTANCE, stringSerializer, stringSerializer, m0_2.INSTANCE, (a_2) childSerializers[5].getValue()};
    }

    @Override
    public final Object d(c_2 decoder) {
        p_2 descriptor2 = getDescriptor();
        b_2 composite = decoder.k(descriptor2);
        k_2[] childSerializers = PricingPhase.childSerializers;
        RecurrenceMode recurrenceMode = null;
        String formattedPrice = null;
        // priceMicros and billingCycleCount start at 0, not null, so an absent field leaves 0 and
        // only the mask shows it was not read.
        long priceMicros = 0;
        String priceCurrencyCode = null;
        String billingPeriod = null;
        // bit set of the fields that were read
        int mask = 0;
        int billingCycleCount = 0;
        boolean running = true;
        while (running) {
            int index = composite.f(descriptor2);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    formattedPrice = composite.i(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    // priceMicros is a long, read with x here and written with p in b().
                    priceMicros = composite.x(descriptor2, 1);
                    mask |= 2;
                    break;
                case 2:
                    priceCurrencyCode = composite.i(descriptor2, 2);
                    mask |= 4;
                    break;
                case 3:
                    billingPeriod = composite.i(descriptor2, 3);
                    mask |= 8;
                    break;
                case 4:
                    billingCycleCount = composite.z(descriptor2, 4);
                    mask |= 16;
                    break;
                case 5:
                    recurrenceMode = (RecurrenceMode) composite.B(descriptor2, 5, (a_2) childSerializers[5].getValue(), recurrenceMode);
                    mask |= 32;
                    break;
                default:
                    // unknown field index
                    i_2.d(index);
                    return null;
            }
        }
        composite.t(descriptor2);
        // Example: all six fields present give mask 63, and input without billingCycleCount gives
        // 63 - 16 = 47.
        return new PricingPhase(mask, formattedPrice, priceMicros, priceCurrencyCode, billingPeriod, billingCycleCount, recurrenceMode);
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
        PricingPhaseSerializer pricingPhaseSerializer = new PricingPhaseSerializer();
        INSTANCE = pricingPhaseSerializer;
        f1_2 classDescriptor = new f1_2("com.dravatro.kit.payment.PricingPhase", pricingPhaseSerializer, 6);
        classDescriptor.j("formattedPrice", false);
        classDescriptor.j("priceMicros", false);
        classDescriptor.j("priceCurrencyCode", false);
        classDescriptor.j("billingPeriod", false);
        // All six fields are flagged false, matching b(), which writes every field.
        classDescriptor.j("billingCycleCount", false);
        classDescriptor.j("recurrenceMode", false);
        descriptor = classDescriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        PricingPhase self = (PricingPhase) value;
        // getClass() dereferences self, so a null value throws NullPointerException before the
        // structure is begun.
        self.getClass();
        p_2 descriptor2 = getDescriptor();
        a0_2 beginStructure = encoder.a(descriptor2);
        k_2[] childSerializers = PricingPhase.childSerializers;
        beginStructure.w(descriptor2, 0, self.formattedPrice);
        beginStructure.p(descriptor2, 1, self.priceMicros);
        beginStructure.w(descriptor2, 2, self.priceCurrencyCode);
        beginStructure.w(descriptor2, 3, self.billingPeriod);
        // n takes the index first and the descriptor last, unlike the other write calls here.
        beginStructure.n(4, self.billingCycleCount, descriptor2);
        // recurrenceMode is written without any default check, unlike the comparable fields in the
        // other serializers.
        beginStructure.s(descriptor2, 5, (a_2) childSerializers[5].getValue(), self.recurrenceMode);
        beginStructure.x(descriptor2);
    }
}
