package com.lorradex.listener;

import com.bytedance.sdk.openadsdk.v0_2;

/** Hands an express render listener to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class ExpressRenderWrapper {
    public final v0_2 listener;

    public ExpressRenderWrapper(v0_2 listener) {
        this.listener = listener;
    }
}
