package com.lorradex.feedvideo;

import com.bytedance.sdk.openadsdk.o0_2;

/** Hands a feed ad's video reward listener to the SDK side of the bridge (FeedAdBridge, NativeAdBridge); the SDK calls it back through the listener. */
public class VideoRewardWrapper {
    public final o0_2 listener;

    public VideoRewardWrapper(o0_2 listener) {
        this.listener = listener;
    }
}
