package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the splash load listener (timeout and error callbacks). */
public interface x_2 {
    void a(int code);

    void c(adresult.AdError error);
}
