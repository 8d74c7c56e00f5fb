package com.lorradex.drawvideo;

import com.bytedance.sdk.openadsdk.l0_2;

/** Hands a draw ad's video listener to the SDK side of the bridge (NativeAdBridge); the SDK calls it back through the listener. */
public class DrawVideoWrapper {
    public final l0_2 listener;

    public DrawVideoWrapper(l0_2 listener) {
        this.listener = listener;
    }
}
