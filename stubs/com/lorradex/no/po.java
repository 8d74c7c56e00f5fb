package com.lorradex.no;

/** Stand-in for an internal of the Pangle/GroMore ad SDK (not served): whether the live module is left out. */
public final class po {
    public static boolean vj() {
        return true;
    }
}
