package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the load type of an AdSlot. */
public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
