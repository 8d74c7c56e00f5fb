package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an ad's interaction listener (events come through the SDK's bridge). */
public interface a1_2 {
}
