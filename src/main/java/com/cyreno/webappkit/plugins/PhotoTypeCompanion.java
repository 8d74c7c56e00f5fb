/*
 * Returns the serializer held by MediaType's cached delegate, fetched through getValue and cast to
 * Serializer.
 */
package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class PhotoTypeCompanion {
    public final Serializer serializer() {
        return (Serializer) MediaType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
