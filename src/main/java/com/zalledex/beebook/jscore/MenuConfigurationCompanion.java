package com.zalledex.beebook.jscore;

import serialization.Serializer;

/**
 * Companion exposing the serializer of a menu configuration.
 */
public final class MenuConfigurationCompanion {
    /**
     * Always returns the single MenuConfigurationSerializer.INSTANCE created in its static
     * initializer.
     */
    public final Serializer serializer() {
        return MenuConfigurationSerializer.INSTANCE;
    }
}
