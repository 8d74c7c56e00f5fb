/*
 * Returns the single PlayerProgressSerializer instance for PlayerProgress.
 */
package com.dravatro.kit.audio;

import kotlinx.serialization.KSerializer;

public final class PlayerProgressCompanion {
    public final KSerializer serializer() {
        return PlayerProgressSerializer.INSTANCE;
    }
}
