/*
 * Returns HapticStyle's serializer, taken from the cached delegate on HapticStyle instead of
 * building a new one.
 */
package com.cyreno.webappkit.plugins;

import app.codec.Serializer;

public final class PluginSerializerHolder {
    public final Serializer serializer() {
        return (Serializer) HapticStyle.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
