/*
 * Returns the shared IntegerValueSerializer singleton, reached through IntegerValue.Companion.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class IntegerCompanion {
    public final KSerializer serializer() {
        return IntegerValueSerializer.INSTANCE;
    }
}
