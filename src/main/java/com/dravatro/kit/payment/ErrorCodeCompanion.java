/*
 * Returns the PaymentErrorCode serializer, read through a static delegate accessor and cast.
 */
package com.dravatro.kit.payment;

import cg.a_2;

public final class ErrorCodeCompanion {
    public final a_2 serializer() {
        return (a_2) PaymentErrorCode.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
