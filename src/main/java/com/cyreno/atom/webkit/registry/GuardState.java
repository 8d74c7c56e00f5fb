/*
 * Static flags isPending and isRefreshing plus a shared lock; INSTANCE holds no state.
 */
package com.cyreno.atom.webkit.registry;

public final class GuardState {
    public static final GuardState INSTANCE = new GuardState();
    public static boolean isPending = false;
    public static boolean isRefreshing = false;
    public static final Object lock = new Object();
}
