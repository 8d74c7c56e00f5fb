package com.lorradex.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.a1_2;

import mediation.FullScreenMediationManager;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a loaded full-screen video ad (TTFullScreenVideoAd). */
public interface FullScreenVideoAd extends AdInstance {
    @Override
    FullScreenMediationManager getMediationManager();

    void setFullScreenVideoAdInteractionListener(a1_2 listener);

    void showFullScreenVideoAd(Activity activity);
}
