/*
 * Hands out the shared FetchUpdateRequestSerializer singleton for RequestData.
 */
package app.sync;

import app.serialization.Serializer;

public final class FetchUpdateRequestCompanion {
    public final Serializer serializer() {
        return FetchUpdateRequestSerializer.INSTANCE;
    }
}
