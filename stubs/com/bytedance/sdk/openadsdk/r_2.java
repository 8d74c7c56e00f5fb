package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a native ad's interaction listener (its callers here use it as a type only). */
public interface r_2 {
}
