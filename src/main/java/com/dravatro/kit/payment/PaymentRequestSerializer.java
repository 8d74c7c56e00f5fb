/*
 * Converts PaymentRequest to and from a six-field structure: productId, productType, orderId,
 * payload, offerToken and subscriptionUpdate. A singleton holds the descriptor built in the static
 * block, and both the decoder's switch and the encoder's writes follow its field order. Decoding
 * collects fields in any order into locals plus a bit mask and hands both to the PaymentRequest
 * constructor. Encoding always writes productId. Each later field is written only when it differs
 * from the value compared against (CONSUMABLE for productType, null for the rest) or when z on the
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
import app.core.r1;
import hg.x_2;
import hg.z_2;
import kotlinx.serialization.json.internal.a0_2;
import ze.k_2;

public final class PaymentRequestSerializer implements f0_2 {
    public static final PaymentRequestSerializer INSTANCE;
    private static final p_2 descriptor;

    @Override
    public final a_2[] c() {
        k_2[] childSerializers = PaymentRequest.childSerializers;
        r1 stringSerializer = r1.INSTANCE;
        // Entries follow field order. Entries 2 to 5 pass through o5.a_2.e; these are the same
        // fields d() reads with w and b() writes with r. productType uses the childSerializers
        // entry at index 1.
        return new a_2[]{stringSerializer, (a_2) childSerializers[1].getValue(), o5.a_2.e(stringSerializer), o5.a_2.e(z_2.INSTANCE), o5.a_2.e(stringSerializer), o5.a_2.e(SubscriptionUpdateSerializer.INSTANCE)};
    }

    @Override
    public final Object d(c_2 decoder) {
        p_2 descriptor2 = getDescriptor();
        b_2 composite = decoder.k(descriptor2);
        k_2[] childSerializers = PaymentRequest.childSerializers;
        String productId = null;
        ProductType productType = null;
        String orderId = null;
        x_2 payload = null;
        String offerToken = null;
        SubscriptionUpdate subscriptionUpdate = null;
        boolean running = true;
        // bit set of the fields that were read
        int mask = 0;
        while (running) {
            int index = composite.f(descriptor2);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    productId = composite.i(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    // productType's serializer comes from PaymentRequest.childSerializers[1], the
                    // same entry c() and b() use.
                    productType = (ProductType) composite.B(descriptor2, 1, (a_2) childSerializers[1].getValue(), productType);
                    mask |= 2;
                    break;
                case 2:
                    orderId = (String) composite.w(descriptor2, 2, r1.INSTANCE, orderId);
                    mask |= 4;
                    break;
                case 3:
                    // payload is decoded with z_2.INSTANCE, the same object c() lists and b()
                    // writes with.
                    payload = (x_2) composite.w(descriptor2, 3, z_2.INSTANCE, payload);
                    mask |= 8;
                    break;
                case 4:
                    offerToken = (String) composite.w(descriptor2, 4, r1.INSTANCE, offerToken);
                    mask |= 16;
                    break;
                case 5:
                    // The subscriptionUpdate value is handed to
                    // SubscriptionUpdateSerializer.INSTANCE, so its own fields follow that
                    // serializer's indices.
                    subscriptionUpdate = (SubscriptionUpdate) composite.w(descriptor2, 5, SubscriptionUpdateSerializer.INSTANCE, subscriptionUpdate);
                    mask |= 32;
                    break;
                default:
                    // unknown field index
                    i_2.d(index);
                    return null;
            }
        }
        composite.t(descriptor2);
        // Example: input with only productId and offerToken gives mask 1 | 16 = 17, with
        // productType, orderId, payload and subscriptionUpdate left null.
        return new PaymentRequest(mask, productId, productType, orderId, payload, offerToken, subscriptionUpdate);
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
        PaymentRequestSerializer paymentRequestSerializer = new PaymentRequestSerializer();
        INSTANCE = paymentRequestSerializer;
        f1_2 classDescriptor = new f1_2("com.dravatro.kit.payment.PaymentRequest", paymentRequestSerializer, 6);
        // Only productId is flagged false. The five fields flagged true are exactly those b() may
        // skip.
        classDescriptor.j("productId", false);
        classDescriptor.j("productType", true);
        classDescriptor.j("orderId", true);
        classDescriptor.j("payload", true);
        classDescriptor.j("offerToken", true);
        classDescriptor.j("subscriptionUpdate", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        PaymentRequest self = (PaymentRequest) value;
        self.getClass();
        p_2 descriptor2 = getDescriptor();
        a0_2 beginStructure = encoder.a(descriptor2);
        k_2[] childSerializers = PaymentRequest.childSerializers;
        String productId = self.productId;
        SubscriptionUpdate subscriptionUpdate = self.subscriptionUpdate;
        String offerToken = self.offerToken;
        x_2 payload = self.payload;
        String orderId = self.orderId;
        ProductType productType = self.productType;
        beginStructure.w(descriptor2, 0, productId);
        // A CONSUMABLE productType is left out unless z returns true, so decoding that output sees
        // no field 1 and mask bit 2 stays clear.
        if (beginStructure.z(descriptor2) || productType != ProductType.CONSUMABLE) {
            beginStructure.s(descriptor2, 1, (a_2) childSerializers[1].getValue(), productType);
        }
        if (beginStructure.z(descriptor2) || orderId != null) {
            beginStructure.r(descriptor2, 2, r1.INSTANCE, orderId);
        }
        if (beginStructure.z(descriptor2) || payload != null) {
            beginStructure.r(descriptor2, 3, z_2.INSTANCE, payload);
        }
        if (beginStructure.z(descriptor2) || offerToken != null) {
            beginStructure.r(descriptor2, 4, r1.INSTANCE, offerToken);
        }
        if (beginStructure.z(descriptor2) || subscriptionUpdate != null) {
            beginStructure.r(descriptor2, 5, SubscriptionUpdateSerializer.INSTANCE, subscriptionUpdate);
        }
        beginStructure.x(descriptor2);
    }
}
