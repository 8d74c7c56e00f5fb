/*
 * Converts PaymentResult to and from a nine-field structure. success, channel and productId come
 * first and are always written. They are followed by productType, orderId, transactionId,
 * purchaseToken, receipt and error. A singleton carries the descriptor built in the static block.
 * Decoding fills locals in any order, sets one mask bit per field index, and passes the mask and
 * values to the PaymentResult constructor. Encoding writes fields in index order. It leaves out
 * productType when it is CONSUMABLE and the five later fields when they are null, unless z on the
 * structure returns true.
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
import app.core.g_2;
import app.core.r1;
import hg.x_2;
import hg.z_2;
import kotlinx.serialization.json.internal.a0_2;
import ze.k_2;

public final class PaymentResultSerializer implements f0_2 {
    public static final PaymentResultSerializer INSTANCE;
    private static final p_2 descriptor;

    @Override
    public final a_2[] c() {
        k_2[] childSerializers = PaymentResult.childSerializers;
        r1 stringSerializer = r1.INSTANCE;
        // Entry 0 is for success, which d() reads with g and b() writes with c. channel and
        // productType take childSerializers[1] and [3]. Entries 4 to 8 go through o5.a_2.e,
        // matching the w reads in d() and the r writes in b().
        return new a_2[]{g_2.INSTANCE, (a_2) childSerializers[1].getValue(), stringSerializer, (a_2) childSerializers[3].getValue(), o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer), o5.a_2.e(z_2.INSTANCE), o5.a_2.e(PaymentErrorSerializer.INSTANCE)};
    }

    @Override
    public final Object d(c_2 decoder) {
        p_2 descriptor2 = getDescriptor();
        b_2 composite = decoder.k(descriptor2);
        k_2[] childSerializers = PaymentResult.childSerializers;
        PaymentChannel channel = null;
        boolean running = true;
        // success starts as false, so input without field 0 yields false with mask bit 1 clear.
        boolean success = false;
        String productId = null;
        ProductType productType = null;
        String orderId = null;
        String transactionId = null;
        String purchaseToken = null;
        x_2 receipt = null;
        PaymentError error = null;
        // bit set of the fields that were read
        int mask = 0;
        while (running) {
            int index = composite.f(descriptor2);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    success = composite.g(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    // channel and productType, at indices 1 and 3, use the
                    // PaymentResult.childSerializers slots at those same indices.
                    channel = (PaymentChannel) composite.B(descriptor2, 1, (a_2) childSerializers[1].getValue(), channel);
                    mask |= 2;
                    break;
                case 2:
                    productId = composite.i(descriptor2, 2);
                    mask |= 4;
                    break;
                case 3:
                    productType = (ProductType) composite.B(descriptor2, 3, (a_2) childSerializers[3].getValue(), productType);
                    mask |= 8;
                    break;
                case 4:
                    orderId = (String) composite.w(descriptor2, 4, r1.INSTANCE, orderId);
                    mask |= 16;
                    break;
                case 5:
                    transactionId = (String) composite.w(descriptor2, 5, r1.INSTANCE, transactionId);
                    mask |= 32;
                    break;
                case 6:
                    purchaseToken = (String) composite.w(descriptor2, 6, r1.INSTANCE, purchaseToken);
                    mask |= 64;
                    break;
                case 7:
                    receipt = (x_2) composite.w(descriptor2, 7, z_2.INSTANCE, receipt);
                    mask |= 128;
                    break;
                case 8:
                    // error is decoded with PaymentErrorSerializer.INSTANCE, so its inner fields
                    // follow that serializer's own indices and mask.
                    error = (PaymentError) composite.w(descriptor2, 8, PaymentErrorSerializer.INSTANCE, error);
                    mask |= 256;
                    break;
                default:
                    // unknown field index
                    i_2.d(index);
                    return null;
            }
        }
        composite.t(descriptor2);
        // Example: a result with success, channel, productId and error gives mask 1 + 2 + 4 + 256
        // = 263, and all nine fields give 511.
        return new PaymentResult(mask, success, channel, productId, productType, orderId, transactionId, purchaseToken, receipt, error);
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
        PaymentResultSerializer paymentResultSerializer = new PaymentResultSerializer();
        INSTANCE = paymentResultSerializer;
        f1_2 classDescriptor = new f1_2("com.dravatro.kit.payment.PaymentResult", paymentResultSerializer, 9);
        // The three fields flagged false are the ones b() always writes, and the six flagged true
        // are the ones it may skip.
        classDescriptor.j("success", false);
        classDescriptor.j("channel", false);
        classDescriptor.j("productId", false);
        classDescriptor.j("productType", true);
        classDescriptor.j("orderId", true);
        classDescriptor.j("transactionId", true);
        classDescriptor.j("purchaseToken", true);
        classDescriptor.j("receipt", true);
        classDescriptor.j("error", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        PaymentResult self = (PaymentResult) value;
        // getClass() dereferences self, so a null value throws NullPointerException before the
        // structure is begun.
        self.getClass();
        p_2 descriptor2 = getDescriptor();
        a0_2 beginStructure = encoder.a(descriptor2);
        k_2[] childSerializers = PaymentResult.childSerializers;
        boolean success = self.success;
        PaymentError paymentError = self.error;
        x_2 receipt = self.receipt;
        String purchaseToken = self.purchaseToken;
        String transactionId = self.transactionId;
        String orderId = self.orderId;
        ProductType productType = self.productType;
        // Indices 0 to 2 are written unconditionally with c, s and w, before the conditional
        // fields.
        beginStructure.c(descriptor2, 0, success);
        beginStructure.s(descriptor2, 1, (a_2) childSerializers[1].getValue(), self.channel);
        beginStructure.w(descriptor2, 2, self.productId);
        // This follows the same default rule as PaymentRequest. CONSUMABLE is omitted unless z
        // returns true, and each null among fields 4 to 8 is omitted likewise.
        if (beginStructure.z(descriptor2) || productType != ProductType.CONSUMABLE) {
            beginStructure.s(descriptor2, 3, (a_2) childSerializers[3].getValue(), productType);
        }
        if (beginStructure.z(descriptor2) || orderId != null) {
            beginStructure.r(descriptor2, 4, r1.INSTANCE, orderId);
        }
        if (beginStructure.z(descriptor2) || transactionId != null) {
            beginStructure.r(descriptor2, 5, r1.INSTANCE, transactionId);
        }
        if (beginStructure.z(descriptor2) || purchaseToken != null) {
            beginStructure.r(descriptor2, 6, r1.INSTANCE, purchaseToken);
        }
        if (beginStructure.z(descriptor2) || receipt != null) {
            beginStructure.r(descriptor2, 7, z_2.INSTANCE, receipt);
        }
        if (beginStructure.z(descriptor2) || paymentError != null) {
            beginStructure.r(descriptor2, 8, PaymentErrorSerializer.INSTANCE, paymentError);
        }
        beginStructure.x(descriptor2);
    }
}
