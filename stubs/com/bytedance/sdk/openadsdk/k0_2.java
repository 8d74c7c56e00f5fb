package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): a custom dislike dialog's config (its callers here use it as a type only). */
public interface k0_2 {
}
