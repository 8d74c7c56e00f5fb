/*
 * Location permission as a g0_2 subclass whose LocationAccess value drives its text form, hash and
 * equality.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class LocationPermission extends g0_2 {
    public final LocationAccess access;

    public LocationPermission(LocationAccess access) {
        super();
        // getClass throws NullPointerException for a null access, so an instance never holds null.
        access.getClass();
        this.access = access;
    }

    @Override
    public String toString() {
        return "Location(access=" + this.access + ")";
    }

    @Override
    public int hashCode() {
        return this.access.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Access values are compared by reference, so equal permissions share one access object
        // and hash alike.
        return this == other || other instanceof LocationPermission && this.access == ((LocationPermission) other).access;
    }
}
