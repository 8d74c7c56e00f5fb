package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an app ad's download listener (its callers here use it as a type only). */
public interface h0_2 {
}
