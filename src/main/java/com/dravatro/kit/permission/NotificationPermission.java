/*
 * Notification permission as a g0_2 subclass, shared through INSTANCE.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class NotificationPermission extends g0_2 {
    public static final NotificationPermission INSTANCE;

    @Override
    public String toString() {
        return "Notification";
    }

    @Override
    public boolean equals(Object other) {
        // Any NotificationPermission equals any other, even a second instance, so hashCode returns
        // one constant to keep the contract.
        return this == other || other instanceof NotificationPermission;
    }

    @Override
    public int hashCode() {
        return 1608205954;
    }

    static {
        INSTANCE = new NotificationPermission();
    }
}
