package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the full-screen video load listener (its error callback). */
public interface u_2 {
    void b(int code, String message);
}
