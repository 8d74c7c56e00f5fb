/*
 * Sensors permission as a g0_2 subclass, shared through INSTANCE.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class SensorsPermission extends g0_2 {
    public static final SensorsPermission INSTANCE;

    @Override
    public String toString() {
        return "Sensors";
    }

    @Override
    public boolean equals(Object other) {
        // Any SensorsPermission equals any other, even a second instance, so hashCode returns one
        // constant to keep the contract.
        return this == other || other instanceof SensorsPermission;
    }

    @Override
    public int hashCode() {
        return 1112605698;
    }

    static {
        INSTANCE = new SensorsPermission();
    }
}
