package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an ad's dislike info (its callers here use it as a type only). */
public interface f_2 {
}
