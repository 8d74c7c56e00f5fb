/*
 * serializer returns the value held by HapticStyle's cached serializer delegate, cast to
 * ValueSerializer.
 */
package app.services;

import app.serialization.ValueSerializer;

public final class SerializerHolder {
    public final ValueSerializer serializer() {
        return (ValueSerializer) HapticStyle.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
