/*
 * Returns the one shared PackageInfoSerializer, which encodes and decodes PackageInfo2 values.
 */
package com.cyreno.atom.webkit.plugins;

import serialization.KSerializer;

public final class PackageInfoCompanion {
    public final KSerializer serializer() {
        return PackageInfoSerializer.INSTANCE;
    }
}
