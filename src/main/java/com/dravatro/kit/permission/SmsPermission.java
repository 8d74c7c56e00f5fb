/*
 * SMS permission as a g0_2 subclass, shared through INSTANCE.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class SmsPermission extends g0_2 {
    public static final SmsPermission INSTANCE;

    @Override
    public String toString() {
        return "Sms";
    }

    @Override
    public boolean equals(Object other) {
        // Any SmsPermission equals any other, even a second instance, so hashCode returns one
        // constant to keep the contract.
        return this == other || other instanceof SmsPermission;
    }

    @Override
    public int hashCode() {
        return -960230942;
    }

    static {
        INSTANCE = new SmsPermission();
    }
}
