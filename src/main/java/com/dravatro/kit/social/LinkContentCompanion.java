/*
 * Returns the single shared LinkContentSerializer for LinkContent.
 */
package com.dravatro.kit.social;

import serialization.Serializer;

public final class LinkContentCompanion {
    public Serializer serializer() {
        return LinkContentSerializer.INSTANCE;
    }
}
