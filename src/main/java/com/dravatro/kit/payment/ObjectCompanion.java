/*
 * Always returns the shared SubscriptionOfferSerializer.INSTANCE as this companion's serializer.
 */
package com.dravatro.kit.payment;

import kotlinx.serialization.KSerializer;

public final class ObjectCompanion {
    public final KSerializer serializer() {
        return SubscriptionOfferSerializer.INSTANCE;
    }
}
