package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the easy-play widget listener (its callers here use it as a type only). */
public interface u0_2 {
}
