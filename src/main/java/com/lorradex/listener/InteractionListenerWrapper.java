package com.lorradex.listener;

import com.bytedance.sdk.openadsdk.t0_2;

/** Hands a view interaction listener to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class InteractionListenerWrapper {
    public final t0_2 listener;

    public InteractionListenerWrapper(t0_2 listener) {
        this.listener = listener;
    }
}
