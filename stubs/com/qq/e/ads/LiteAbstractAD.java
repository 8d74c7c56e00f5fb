package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the Tencent GDT ad SDK (not served): a loaded ad. With no network nothing loads, so it is never valid. */
public abstract class LiteAbstractAD implements LADI, IBidding {
    @Override
    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winner) {
    }
}
