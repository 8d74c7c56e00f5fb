package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the reward video load listener (its error callback). */
public interface a0_2 {
    void b(int code, String message);
}
