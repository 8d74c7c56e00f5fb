package com.dravatro.kit.permission;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import functions.Callback1;
import initializers.LazyInitializer;
import runtime.LazyValue;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerHolder;
import app.util2.Preconditions;

/**
 * 权限基类。
 * 实例化由 PermissionRegistry.createPermission 负责。
 */
public abstract class Permission {
    public static final PermissionContextHolder Companion = new PermissionContextHolder();
    public static final LazyValue contextLazy;
    
    static {
        contextLazy = Preconditions.lazyOf(new LazyInitializer(7));
    }
    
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
    
    public abstract void requestPermission(final FragmentManager p0, final Callback1 p1);
}
