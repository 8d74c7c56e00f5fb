package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a feed ad's video reward listener (its callers here use it as a type only). */
public interface o0_2 {
}
