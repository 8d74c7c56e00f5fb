/*
 * Hands out the shared serializer for the real-URL response type.
 */
package com.dravatro.kit.oss;

public final class PrivateOssRealUrlResponseCompanion {
    public final cg.a_2 serializer() {
        return PrivateOssRealUrlResponseSerializer.INSTANCE;
    }
}
