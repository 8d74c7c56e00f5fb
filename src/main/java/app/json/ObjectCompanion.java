/*
 * Returns the shared ObjectValueSerializer singleton on every call.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class ObjectCompanion {
    public final KSerializer serializer() {
        return ObjectValueSerializer.INSTANCE;
    }
}
