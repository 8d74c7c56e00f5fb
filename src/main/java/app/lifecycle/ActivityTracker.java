/*
 * Records activities as the application reports their lifecycle, keeping them on a stack in
 * creation order: a created activity is pushed and a destroyed one is removed. getTopActivity
 * gives the most recently created activity still tracked, and findLiveActivity scans from the
 * oldest end for one that is neither finishing nor destroyed. Each resume posts a SwitchRunnable
 * to the main thread's queue. The other callbacks do nothing beyond their null checks.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.tasks.SwitchRunnable;

import com.cyreno.webappkit.center.SwitchProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTrackerHolder Companion = new ActivityTrackerHolder();
    public static final Lazy trackerLazy = LazyKt.lazy(new SwitchProvider(24));
    /**
     * Stack keeps Vector order, so iteration runs from the first pushed (oldest) activity to the
     * top.
     */
    public final Stack activityStack = new Stack();
    public final ArrayList pendingTasks = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Activity findLiveActivity() {
        // Because iteration starts at the bottom, this returns the oldest live activity, not the
        // top one: with stack [A, B] and A finishing, the result is B.
        Iterator it = this.activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public final Activity getTopActivity() {
        try {
            // peek throws EmptyStackException when nothing is tracked; the catch turns that into a
            // null result.
            return (Activity) this.activityStack.peek();
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Calling getClass on the argument throws NullPointerException for a null activity before
        // anything is pushed.
        activity.getClass();
        this.activityStack.push(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        // remove matches with equals; an activity that was never pushed leaves the stack
        // unchanged.
        this.activityStack.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        // Posting runs the task later on the main thread, after this callback has returned, rather
        // than inside it.
        this.mainHandler.post(new SwitchRunnable(this, 21));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
