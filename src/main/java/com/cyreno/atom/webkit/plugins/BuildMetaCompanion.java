/*
 * Returns the one shared BuildMetaSerializer, which encodes and decodes BuildMeta values.
 */
package com.cyreno.atom.webkit.plugins;

import serialization.KSerializer;

public final class BuildMetaCompanion {
    public final KSerializer serializer() {
        return BuildMetaSerializer.INSTANCE;
    }
}
