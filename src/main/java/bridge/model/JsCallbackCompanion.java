/*
 * Builds a new JsCallbackSerializer on every call instead of sharing one.
 */
package bridge.model;

public final class JsCallbackCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return new JsCallbackSerializer();
    }
}
