/*
 * Abstract permission with one shared status check against the application context. Concrete
 * subclasses give a name and a status and run the request through a FragmentManager, reporting
 * back through a callback. The context is resolved lazily on first use through AppContextHolder
 * and read via PermissionContextHolder.
 */
package com.dravatro.kit.permission;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import appcontext.AppContextHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerHolder;

/**
 * 权限基类。
 * 实例化由 PermissionRegistry.createPermission 负责。
 */
public abstract class Permission {
    public static final PermissionContextHolder Companion = new PermissionContextHolder();
    public static final Lazy contextLazy;
    
    static {
        // Resolved on the first getValue call, so AppContextHolder must already hold a context by
        // then.
        contextLazy = LazyKt.lazy(() -> AppContextHolder.INSTANCE.getContext());
    }
    
    /**
     * A result of 0 from checkSelfPermission (PERMISSION_GRANTED) gives AUTHORIZED. Otherwise, if
     * the current top activity would show a rationale, the result is DENIED. With no top activity,
     * or no rationale, the result is NOT_DETERMINED.
     */
    public static PermissionStatus checkStatus(final String s) {
        Permission.Companion.getClass();
        if (PermissionContextHolder.getContext().checkSelfPermission(s) == 0) {
            return PermissionStatus.AUTHORIZED;
        }
        ActivityTracker.Companion.getClass();
        final Activity topActivity = ActivityTrackerHolder.getTracker().getTopActivity();
        if (topActivity != null && topActivity.shouldShowRequestPermissionRationale(s)) {
            return PermissionStatus.DENIED;
        }
        return PermissionStatus.NOT_DETERMINED;
    }
    
    public abstract String getPermissionName();
    
    public abstract PermissionStatus getStatus();
    
    public abstract void requestPermission(final FragmentManager p0, final Function1 p1);
}
