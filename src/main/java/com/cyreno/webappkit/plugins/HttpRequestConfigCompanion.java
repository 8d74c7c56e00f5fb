/*
 * Returns the single shared HttpRequestConfigSerializer instance from serializer() and holds no
 * state of its own.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class HttpRequestConfigCompanion {
    public final Serializer serializer() {
        return HttpRequestConfigSerializer.INSTANCE;
    }
}
