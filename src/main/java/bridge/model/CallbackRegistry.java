/*
 * Holds one process-wide ConcurrentHashMap in a static field, so any thread can use it. The map is
 * declared without key or value types.
 */
package bridge.model;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    public static final ConcurrentHashMap callbacks = new ConcurrentHashMap();
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
}
