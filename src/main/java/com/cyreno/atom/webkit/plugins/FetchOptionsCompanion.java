/*
 * Returns the single shared FetchOptionsSerializer instance for FetchOptions.
 */
package com.cyreno.atom.webkit.plugins;

import app.serializers.Serializer;

public final class FetchOptionsCompanion {
    public final Serializer serializer() {
        return FetchOptionsSerializer.INSTANCE;
    }
}
