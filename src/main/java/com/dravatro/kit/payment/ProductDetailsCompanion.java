/*
 * Returns the shared ProductDetailsSerializer.INSTANCE for ProductDetails.
 */
package com.dravatro.kit.payment;

import kotlinx.serialization.KSerializer;

public final class ProductDetailsCompanion {
    public final KSerializer serializer() {
        return ProductDetailsSerializer.INSTANCE;
    }
}
