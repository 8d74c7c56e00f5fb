package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an ad image (its size, URL and duration come from the subclass). */
public abstract class r0_2 {
}
