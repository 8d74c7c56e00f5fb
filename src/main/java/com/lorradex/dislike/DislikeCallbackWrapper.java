package com.lorradex.dislike;

import com.bytedance.sdk.openadsdk.p_2;

/** Hands a dislike callback to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class DislikeCallbackWrapper {
    public final p_2 listener;

    public DislikeCallbackWrapper(p_2 listener) {
        this.listener = listener;
    }
}
