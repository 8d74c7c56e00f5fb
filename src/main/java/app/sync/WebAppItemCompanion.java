/*
 * Hands out the shared WebAppItemSerializer singleton for WebAppItem.
 */
package app.sync;

import app.serialization.Serializer;

public final class WebAppItemCompanion {
    public final Serializer serializer() {
        return WebAppItemSerializer.INSTANCE;
    }
}
