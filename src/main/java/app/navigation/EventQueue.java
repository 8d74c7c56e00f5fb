/*
 * One shared instance plus a static list of pending navigation controller nodes.
 */
package app.navigation;

import java.util.LinkedList;

public final class EventQueue {
    public static final EventQueue INSTANCE = new EventQueue();
    public static final LinkedList<NavControllerNode> pending = new LinkedList<>();
}
