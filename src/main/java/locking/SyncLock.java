package locking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks AppSwitchTracker.start2 registers (CompatHelper.lock). What they do with
 * the events is not in the tree, so each does nothing.
 */
public final class SyncLock implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
