package com.qq.e.ads.nativ;

import com.qq.e.ads.LiteAbstractAD;

/** Stand-in for the Tencent GDT ad SDK (not served): a native express ad; it renders nothing here. */
public class NativeExpressADView extends LiteAbstractAD {
    public void render() {
    }

    public void destroy() {
    }

    public int getECPM() {
        return -1;
    }

    public void setBidECPM(int price) {
    }
}
