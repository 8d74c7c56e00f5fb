package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle/GroMore ad SDK (not served): the ad loader. It fills no ad: every load
 * reports the error an SDK without network reports to the listener, at once.
 */
public class TTAdNative {
    /** Error code and message the loader reports when it can reach no ad server. */
    public static final int NO_NETWORK = -2;
    public static final String NO_NETWORK_MSG = "network unavailable";

    public void loadRewardVideoAd(AdSlot slot, a0_2 listener) {
        listener.b(NO_NETWORK, NO_NETWORK_MSG);
    }

    public void loadFullScreenVideoAd(AdSlot slot, u_2 listener) {
        listener.b(NO_NETWORK, NO_NETWORK_MSG);
    }

    public void loadSplashAd(AdSlot slot, x_2 listener, int timeoutMillis) {
        listener.c(new adresult.AdError(NO_NETWORK, NO_NETWORK_MSG));
    }
}
