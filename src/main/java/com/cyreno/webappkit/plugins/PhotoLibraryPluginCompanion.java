package com.cyreno.webappkit.plugins;

import kotlinx.serialization.KSerializer;

public final class PhotoLibraryPluginCompanion {
    /**
     * Returns the shared PhotoLibraryRequest serializer on every call.
     */
    public final KSerializer serializer() {
        return PhotoLibraryRequest.Companion.serializer();
    }
}
