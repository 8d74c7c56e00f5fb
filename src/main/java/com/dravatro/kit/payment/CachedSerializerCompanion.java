/*
 * Returns RecurrenceMode's serializer from its lazy cached-serializer delegate, which builds it
 * once and then reuses it.
 */
package com.dravatro.kit.payment;

import kotlinx.serialization.KSerializer;

public final class CachedSerializerCompanion {
    public final KSerializer serializer() {
        return (KSerializer) RecurrenceMode.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
