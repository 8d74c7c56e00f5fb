/*
 * Returns ProductType's serializer from its lazy cached-serializer delegate, which builds it once
 * and then reuses it.
 */
package com.dravatro.kit.payment;

import kotlinx.serialization.KSerializer;

public final class ProductTypeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ProductType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
