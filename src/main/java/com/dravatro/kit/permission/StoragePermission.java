/*
 * Storage permission as a g0_2 subclass whose MediaType value drives its text form, hash and
 * equality.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class StoragePermission extends g0_2 {
    public final MediaType type;

    public StoragePermission(MediaType type) {
        super();
        // getClass throws NullPointerException for a null type, so an instance never holds null.
        type.getClass();
        this.type = type;
    }

    @Override
    public String toString() {
        return "Storage(type=" + this.type + ")";
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Types are compared by reference, so equal permissions share one type object and hash
        // alike.
        return this == other || other instanceof StoragePermission && this.type == ((StoragePermission) other).type;
    }
}
