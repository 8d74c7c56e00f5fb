/*
 * Returns the shared BooleanValueSerializer singleton, reached through BooleanValue.Companion.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class BooleanCompanion {
    public final KSerializer serializer() {
        return BooleanValueSerializer.INSTANCE;
    }
}
