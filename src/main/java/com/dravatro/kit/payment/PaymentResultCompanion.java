/*
 * Returns the PaymentResultSerializer singleton as the serializer for PaymentResult.
 */
package com.dravatro.kit.payment;

import cg.a_2;

public final class PaymentResultCompanion {
    public final a_2 serializer() {
        return PaymentResultSerializer.INSTANCE;
    }
}
