/*
 * Hands out the shared ErrorResponseSerializer, so every caller gets the same instance.
 */
package app.network2;

import app.codec.Serializer;

public final class ErrorResponseSerializerProvider {
    public final Serializer serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
