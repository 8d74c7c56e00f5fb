/*
 * Returns the shared SubscriptionInfoSerializer.INSTANCE for SubscriptionInfo.
 */
package com.dravatro.kit.payment;

import kotlinx.serialization.KSerializer;

public final class SubscriptionInfoCompanion {
    public final KSerializer serializer() {
        return SubscriptionInfoSerializer.INSTANCE;
    }
}
