/*
 * Returns the serializer cached on ResultStatus's delegate, cast to Serializer, instead of
 * creating one.
 */
package com.cyreno.webappkit.plugins;

import app.codec.Serializer;

public final class SaveStateSerializerHolder {
    public final Serializer serializer() {
        return (Serializer) ResultStatus.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
