package com.lorradex.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.a1_2;

import mediation.RewardMediationManager;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a loaded reward video ad (TTRewardVideoAd). */
public interface RewardVideoAd extends AdInstance {
    @Override
    RewardMediationManager getMediationManager();

    void setRewardAdInteractionListener(a1_2 listener);

    void showRewardVideoAd(Activity activity);
}
