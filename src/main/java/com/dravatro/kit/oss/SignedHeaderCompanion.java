/*
 * Hands out the shared serializer for the signed header type.
 */
package com.dravatro.kit.oss;

public final class SignedHeaderCompanion {
    public final cg.a_2 serializer() {
        return SignedHeaderSerializer.INSTANCE;
    }
}
