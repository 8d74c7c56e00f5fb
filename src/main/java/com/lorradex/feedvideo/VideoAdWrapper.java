package com.lorradex.feedvideo;

import com.bytedance.sdk.openadsdk.n0_2;

/** Hands a feed ad's video listener to the SDK side of the bridge (FeedAdBridge, NativeAdBridge); the SDK calls it back through the listener. */
public class VideoAdWrapper {
    public final n0_2 listener;

    public VideoAdWrapper(n0_2 listener) {
        this.listener = listener;
    }
}
