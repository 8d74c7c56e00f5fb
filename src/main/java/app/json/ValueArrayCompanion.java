/*
 * Returns the shared ArrayValueSerializer singleton on every call.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class ValueArrayCompanion {
    public final KSerializer serializer() {
        return ArrayValueSerializer.INSTANCE;
    }
}
