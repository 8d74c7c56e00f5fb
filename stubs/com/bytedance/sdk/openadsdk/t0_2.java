package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an ad's view interaction listener (its callers here use it as a type only). */
public interface t0_2 {
}
