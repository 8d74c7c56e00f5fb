package com.lorradex.listener;

import com.bytedance.sdk.openadsdk.u0_2;

/** Hands an easy-play widget listener to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class EasyPlayWidgetWrapper {
    public final u0_2 listener;

    public EasyPlayWidgetWrapper(u0_2 listener) {
        this.listener = listener;
    }
}
