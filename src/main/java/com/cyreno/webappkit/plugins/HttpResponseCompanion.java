/*
 * Returns the single shared HttpResponseSerializer instance from serializer() and holds no state
 * of its own.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class HttpResponseCompanion {
    public final Serializer serializer() {
        return HttpResponseSerializer.INSTANCE;
    }
}
