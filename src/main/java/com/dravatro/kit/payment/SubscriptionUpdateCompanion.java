/*
 * Returns the SubscriptionUpdateSerializer singleton as the serializer for SubscriptionUpdate.
 */
package com.dravatro.kit.payment;

import cg.a_2;

public final class SubscriptionUpdateCompanion {
    public final a_2 serializer() {
        return SubscriptionUpdateSerializer.INSTANCE;
    }
}
