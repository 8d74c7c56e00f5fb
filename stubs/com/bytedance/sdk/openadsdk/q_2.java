package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the dislike dialog (its callers here use it as a type only). */
public interface q_2 {
}
