/*
 * Gives PlayerStateInfo its serializer by returning the single shared PlayerStateInfoSerializer.
 */
package com.dravatro.kit.audio;

public final class PlayerStateInfoCompanion {
    public final cg.a_2 serializer() {
        return PlayerStateInfoSerializer.INSTANCE;
    }
}
