/*
 * Returns the one shared NativeBridgeParamsSerializer to callers that ask this companion for a
 * serializer.
 */
package com.cyreno.atom.webkit.plugins;

import serialization.KSerializer;

public final class ValueCompanion {
    public final KSerializer serializer() {
        return NativeBridgeParamsSerializer.INSTANCE;
    }
}
