package com.qq.e.ads.banner2;

import com.qq.e.ads.LiteAbstractAD;

/** Stand-in for the Tencent GDT ad SDK (not served): a banner ad. */
public class UnifiedBannerView extends LiteAbstractAD {
    public void destroy() {
    }
}
