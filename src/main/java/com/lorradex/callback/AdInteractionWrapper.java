package com.lorradex.callback;

import com.bytedance.sdk.openadsdk.r_2;

/** Hands an ad interaction listener to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class AdInteractionWrapper {
    public final r_2 listener;

    public AdInteractionWrapper(r_2 listener) {
        this.listener = listener;
    }
}
