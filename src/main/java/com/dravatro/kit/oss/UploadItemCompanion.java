/*
 * Hands out the shared serializer for the upload item type.
 */
package com.dravatro.kit.oss;

public final class UploadItemCompanion {
    public final cg.a_2 serializer() {
        return UploadItemSerializer.INSTANCE;
    }
}
