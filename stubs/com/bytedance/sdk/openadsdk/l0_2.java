package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a draw ad's video listener (its callers here use it as a type only). */
public interface l0_2 {
}
