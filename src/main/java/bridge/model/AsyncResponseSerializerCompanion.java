/*
 * Returns the shared AsyncResponseSerializer instance instead of creating a new one.
 */
package bridge.model;

public final class AsyncResponseSerializerCompanion {
    public final cg.a_2 serializer() {
        return AsyncResponseSerializer.INSTANCE;
    }
}
