/*
 * serializer() returns the single MediaPluginSerializer instance, the same object on every call.
 */
package com.cyreno.webappkit.plugins;

public final class MediaPluginCompanion {
    public final cg.a_2 serializer() {
        return MediaPluginSerializer.INSTANCE;
    }
}
