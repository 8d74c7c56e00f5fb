package com.lorradex.yf;

import java.util.Map;

/** Stand-in for an internal of the Pangle/GroMore ad SDK (not served): the live module's init extras. */
public final class s_2 {
    private static final s_2 INSTANCE = new s_2();

    public static s_2 instance() {
        return INSTANCE;
    }

    public void setLiveInitExtra(Map extra) {
    }
}
