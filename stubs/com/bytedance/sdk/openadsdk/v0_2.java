package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an express ad's render listener (its callers here use it as a type only). */
public interface v0_2 {
}
