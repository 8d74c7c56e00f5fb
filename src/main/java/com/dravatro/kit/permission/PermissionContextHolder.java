/*
 * Returns the application context that Permission resolves lazily, triggering that lookup on first
 * call.
 */
package com.dravatro.kit.permission;

import android.content.Context;

public final class PermissionContextHolder {
    public static Context getContext() {
        return (Context)Permission.contextLazy.getValue();
    }
}
