/*
 * Returns the shared JsonElementSerializer singleton, reached through JsonValue.Companion.
 */
package app.json;

import kotlinx.serialization.KSerializer;

public final class JsonElementCompanion {
    public final KSerializer serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}
