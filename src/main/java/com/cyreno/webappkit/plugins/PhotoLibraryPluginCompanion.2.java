package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class PhotoLibraryPluginCompanion {
    /**
     * Returns the shared PhotoLibraryRequestSerializer instance on every call.
     */
    public final Serializer serializer() {
        return PhotoLibraryRequestSerializer.INSTANCE;
    }
}
