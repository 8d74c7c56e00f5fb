package com.cyreno.atom.core.utils

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import app.lifecycle.ActivityTracker
import app.lifecycle.ActivityTrackerHolder

/**
 * Activity 栈注册 App Startup 初始化器。
 *
 * 按照 App Startup 规范，通过 [Initializer] 接口在应用启动时初始化 [ActivityTracker]。
 */
public class ActivityStackInitializer : Initializer<ActivityTracker> {
    
    /**
     * 创建并初始化 Activity 栈跟踪器。
     * 将 [ActivityTracker] 注册到 Application 的 Activity 生命周期回调。
     * @param context 应用上下文
     * @return [ActivityTracker] 对象
     */
    override fun create(context: Context): ActivityTracker {
        // The cast below assumes applicationContext is an Application; any other Context type
        // throws ClassCastException.
        val tracker = ActivityTrackerHolder.getTracker()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(tracker)
        return ActivityTrackerHolder.getTracker()
    }

    /**
     * With no dependencies, App Startup need not run any other initializer first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
