package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the custom controller (TTCustomController) of the SDK config. */
public class j0_2 {
}
