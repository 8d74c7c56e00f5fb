/*
 * Returns the shared CallbackHolderSerializer instance instead of creating a new one.
 */
package bridge.model;

public final class CallbackHolderSerializerCompanion {
    public final cg.a_2 serializer() {
        return CallbackHolderSerializer.INSTANCE;
    }
}
