package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): holds the config given to init. */
public final class e0_2 {
    public static m_2 a;
}
