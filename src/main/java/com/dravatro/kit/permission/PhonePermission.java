/*
 * Phone permission as a g0_2 subclass, shared through INSTANCE.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class PhonePermission extends g0_2 {
    public static final PhonePermission INSTANCE;

    @Override
    public String toString() {
        return "Phone";
    }

    @Override
    public boolean equals(Object other) {
        // Any PhonePermission equals any other, even a second instance, so hashCode returns one
        // constant to keep the contract.
        return this == other || other instanceof PhonePermission;
    }

    @Override
    public int hashCode() {
        return 633113527;
    }

    static {
        INSTANCE = new PhonePermission();
    }
}
