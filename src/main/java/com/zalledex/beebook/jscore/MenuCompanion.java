package com.zalledex.beebook.jscore;

import serialization.Serializer;

/**
 * Companion exposing the serializer of a menu item.
 */
public final class MenuCompanion {
    /**
     * Always returns the same instance, created in MenuSerializer's static initializer.
     */
    public final Serializer serializer() {
        return MenuSerializer.INSTANCE;
    }
}
