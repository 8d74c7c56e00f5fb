package com.lorradex.callback;

import com.bytedance.sdk.openadsdk.h0_2;

/** Hands a download listener to the SDK side of the bridge (InteractionAd); the SDK calls it back through the listener. */
public class DownloadListenerWrapper {
    public final h0_2 listener;

    public DownloadListenerWrapper(h0_2 listener) {
        this.listener = listener;
    }
}
