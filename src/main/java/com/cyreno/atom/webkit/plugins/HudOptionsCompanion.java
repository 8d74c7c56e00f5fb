/*
 * Returns the serializer held in ToastType's cached-serializer delegate, cast to Serializer.
 */
package com.cyreno.atom.webkit.plugins;

import serializers.Serializer;

public final class HudOptionsCompanion {
    public final Serializer serializer() {
        return (Serializer) ToastType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
