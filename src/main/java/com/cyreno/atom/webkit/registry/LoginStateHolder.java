package com.cyreno.atom.webkit.registry;

import kotlinx.coroutines.flow.g0_2;
import kotlinx.coroutines.flow.z0_2;

/**
 * Process-wide login state kept in static fields. INSTANCE holds no state of its own.
 */
public final class LoginStateHolder {

    public static final LoginStateHolder INSTANCE = new LoginStateHolder();

    /**
     * Volatile, so a write on one thread is seen by readers on other threads.
     */
    public static volatile boolean initialized = false;
    public static final z0_2 loginStateFlow;
    public static final g0_2 loginEvents;

    static {
        // Starts at FALSE. This must run before loginEvents is built, because loginEvents is built
        // over this flow.
        loginStateFlow = kotlinx.coroutines.flow.i_2.b(Boolean.FALSE);
        loginEvents = new g0_2(loginStateFlow);
    }
}
