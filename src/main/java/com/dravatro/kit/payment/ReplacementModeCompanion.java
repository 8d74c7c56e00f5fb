/*
 * Returns ReplacementMode's serializer from its lazy cached-serializer delegate, which builds it
 * once and then reuses it.
 */
package com.dravatro.kit.payment;

import kotlinx.serialization.KSerializer;

public final class ReplacementModeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ReplacementMode.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
