/*
 * Returns the single ConfigurationSerializer instance for Configuration.
 */
package com.dravatro.kit.audio;

import kotlinx.serialization.KSerializer;

public final class ConfigurationCompanion {
    public final KSerializer serializer() {
        return ConfigurationSerializer.INSTANCE;
    }
}
