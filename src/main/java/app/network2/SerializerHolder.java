/*
 * Returns the serializer cached in PayloadType's delegate, read through its static accessor on
 * every call.
 */
package app.network2;

import app.codec.Serializer;

public final class SerializerHolder {
    public final Serializer serializer() {
        return (Serializer) PayloadType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
