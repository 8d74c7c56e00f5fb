package com.lorradex.ve;

import android.content.Context;

/** Stand-in for an internal of the Pangle/GroMore ad SDK (not served): early set-up before init; nothing to set up here. */
public final class gq {
    public static void vj(Context context) {
    }
}
