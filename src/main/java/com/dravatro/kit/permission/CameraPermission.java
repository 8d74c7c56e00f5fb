/*
 * Camera permission as a g0_2 subclass, shared through INSTANCE.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class CameraPermission extends g0_2 {
    public static final CameraPermission INSTANCE;

    @Override
    public String toString() {
        return "Camera";
    }

    @Override
    public boolean equals(Object other) {
        // Any CameraPermission equals any other, even a second instance, so hashCode returns one
        // constant to keep the contract.
        return this == other || other instanceof CameraPermission;
    }

    @Override
    public int hashCode() {
        return 2067938812;
    }

    static {
        INSTANCE = new CameraPermission();
    }
}
