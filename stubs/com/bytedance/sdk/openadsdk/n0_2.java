package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a feed ad's video listener (its callers here use it as a type only). */
public interface n0_2 {
}
