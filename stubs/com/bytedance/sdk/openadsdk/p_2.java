package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the dislike callback (its callers here use it as a type only). */
public interface p_2 {
}
