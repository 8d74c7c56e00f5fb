/*
 * Converts PaymentError to and from a three-field structure: code, message and channelErrorCode at
 * indices 0, 1 and 2. A singleton holds a fixed descriptor built in the static block. Decoding
 * takes fields in whatever order the loop meets them and records each one in a bit mask. Encoding
 * writes them in index order and leaves out a null channelErrorCode unless z on the structure
 * returns true.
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
import app.core.r1;
import kotlinx.serialization.json.internal.a0_2;
import ze.k_2;

public final class PaymentErrorSerializer implements f0_2 {
    public static final PaymentErrorSerializer INSTANCE;
    private static final p_2 descriptor;

    @Override
    public final a_2[] c() {
        // Entries follow field order. Only the channelErrorCode entry, index 2, goes through
        // o5.a_2.e, matching the w read in d() and the r write in b().
        return new a_2[]{(a_2) PaymentError.childSerializers[0].getValue(), r1.INSTANCE, o5.a_2.e(m0_2.INSTANCE)};
    }

    @Override
    public final Object d(c_2 decoder) {
        p_2 descriptor2 = getDescriptor();
        b_2 composite = decoder.k(descriptor2);
        k_2[] childSerializers = PaymentError.childSerializers;
        PaymentErrorCode code = null;
        String message = null;
        Integer channelErrorCode = null;
        boolean running = true;
        // bit set of the fields that were read
        int mask = 0;
        while (running) {
            // The loop runs until -1. A field absent from the input leaves its local null and its
            // mask bit clear; for example, code and message alone give mask 3.
            int index = composite.f(descriptor2);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                code = (PaymentErrorCode) composite.B(descriptor2, 0, (a_2) childSerializers[0].getValue(), code);
                mask |= 1;
            } else if (index == 1) {
                message = composite.i(descriptor2, 1);
                mask |= 2;
            } else if (index == 2) {
                channelErrorCode = (Integer) composite.w(descriptor2, 2, m0_2.INSTANCE, channelErrorCode);
                mask |= 4;
            } else {
                // unknown field index
                i_2.d(index);
                return null;
            }
        }
        composite.t(descriptor2);
        return new PaymentError(mask, code, message, channelErrorCode);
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
        PaymentErrorSerializer paymentErrorSerializer = new PaymentErrorSerializer();
        INSTANCE = paymentErrorSerializer;
        // Each j call registers a field at the next index, so their order must match the switch in
        // d() and the writes in b(). channelErrorCode alone is flagged true, and it is the only
        // field b() may omit.
        f1_2 classDescriptor = new f1_2("com.dravatro.kit.payment.PaymentError", paymentErrorSerializer, 3);
        classDescriptor.j("code", false);
        classDescriptor.j("message", false);
        classDescriptor.j("channelErrorCode", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        PaymentError self = (PaymentError) value;
        // getClass() dereferences self, so a null value throws NullPointerException before
        // anything is written.
        self.getClass();
        p_2 descriptor2 = getDescriptor();
        a0_2 beginStructure = encoder.a(descriptor2);
        a_2 serializer = (a_2) PaymentError.childSerializers[0].getValue();
        PaymentErrorCode paymentErrorCode = self.code;
        Integer channelErrorCode = self.channelErrorCode;
        beginStructure.s(descriptor2, 0, serializer, paymentErrorCode);
        beginStructure.w(descriptor2, 1, self.message);
        if (beginStructure.z(descriptor2) || channelErrorCode != null) {
            beginStructure.r(descriptor2, 2, m0_2.INSTANCE, channelErrorCode);
        }
        beginStructure.x(descriptor2);
    }
}
