package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle/GroMore ad SDK (not served): the SDK entry (TTAdSdk): start and the ad
 * manager. Start needs no network and succeeds; the loaders it makes fill no ad.
 */
public final class d0_2 {
    public static final d0_2 a = new d0_2();
    /** The config the SDK was started with; null until start. */
    public volatile m_2 started;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public d0_2 x() {
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void vj(Context context, m_2 config, Callback callback) {
        started = config;
        callback.success();
    }
}
