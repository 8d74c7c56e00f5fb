package com.qq.e.ads.interstitial2;

import com.qq.e.ads.LiteAbstractAD;

/** Stand-in for the Tencent GDT ad SDK (not served): an interstitial ad. */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    public void destroy() {
    }
}
