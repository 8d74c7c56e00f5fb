/*
 * Returns the one shared RouteOptionsSerializer, which encodes and decodes RouteOptions values.
 */
package com.cyreno.atom.webkit.plugins;

import serialization.KSerializer;

public final class RouteOptionsCompanion {
    public final KSerializer serializer() {
        return RouteOptionsSerializer.INSTANCE;
    }
}
