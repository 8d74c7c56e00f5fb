/*
 * Returns the shared StringValueSerializer singleton on every call.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class StringCompanion {
    public final KSerializer serializer() {
        return StringValueSerializer.INSTANCE;
    }
}
