/*
 * Returns the shared DoubleValueSerializer singleton, reached through DoubleValue.Companion.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class DoubleCompanion {
    public final KSerializer serializer() {
        return DoubleValueSerializer.INSTANCE;
    }
}
