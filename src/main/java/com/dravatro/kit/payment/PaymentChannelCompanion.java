/*
 * Returns the PaymentChannel serializer, read through a static delegate accessor and cast.
 */
package com.dravatro.kit.payment;

import cg.a_2;

public final class PaymentChannelCompanion {
    public final a_2 serializer() {
        return (a_2) PaymentChannel.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
