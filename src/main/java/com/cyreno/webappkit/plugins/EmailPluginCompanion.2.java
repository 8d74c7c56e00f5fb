package com.cyreno.webappkit.plugins;

import codec.Serializer;

public final class EmailPluginCompanion {
    /**
     * Returns the shared EmailConfigurationSerializer instance on every call.
     */
    public final Serializer serializer() {
        return EmailConfigurationSerializer.INSTANCE;
    }
}
