package com.qq.e.comm.pi;

/** Stand-in for the Tencent GDT ad SDK (not served): bidding results reported to an ad. */
public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winner);
}
