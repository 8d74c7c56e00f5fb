/*
 * Permission variant for calendar access that wraps one CalendarAccess level and gives it value
 * equality, a hash code and a readable toString.
 */
package com.dravatro.kit.permission;

public final class CalendarType extends com.bytedance.sdk.openadsdk.g0_2 {
    public final CalendarAccess access;
    
    public CalendarType(final CalendarAccess access) {
        // Throws NullPointerException at construction when access is null.
        access.getClass();
        this.access = access;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two instances are equal only when they hold the same CalendarAccess reference, which
        // keeps equals consistent with the hashCode below.
        return this == o || (o instanceof CalendarType && this.access == ((CalendarType)o).access);
    }
    
    @Override
    public final int hashCode() {
        return this.access.hashCode();
    }
    
    @Override
    public final String toString() {
        return "Calendar(access=" + this.access + ")";
    }
}
