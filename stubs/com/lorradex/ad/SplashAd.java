package com.lorradex.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.a1_2;

import mediation.SplashMediationManager;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a loaded splash ad (CSJSplashAd). */
public interface SplashAd extends AdInstance {
    @Override
    SplashMediationManager getMediationManager();

    void setSplashAdListener(a1_2 listener);

    View getSplashView();
}
