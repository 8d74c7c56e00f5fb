/*
 * Hands out the shared serializer instance for presign info.
 */
package com.dravatro.kit.oss;

public final class PluginDataCompanion {
    public final cg.a_2 serializer() {
        return PresignInfoSerializer.INSTANCE;
    }
}
