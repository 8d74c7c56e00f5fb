package com.cyreno.webappkit.plugins;

import kotlinx.serialization.KSerializer;

public final class EmailPluginCompanion {
    /**
     * Returns the shared EmailConfiguration serializer on every call.
     */
    public final KSerializer serializer() {
        return EmailConfiguration.Companion.serializer();
    }
}
