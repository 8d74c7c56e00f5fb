/*
 * Forwards Android activity lifecycle callbacks to every ThirdpartyLifecycleListener in
 * ThirdpartyServiceRegistrationHandler.registeredCallbacks. Each callback walks that list in order
 * and calls the listener method of the same name, passing only the activity, so the Bundle
 * arguments go no further. Save-instance-state events stop here because the listener interface has
 * no matching method.
 */
package com.cyreno.atom.webkit.registry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Single shared dispatcher with no fields of its own, so what it does depends only on the
     * registry list at the time of each event.
     */
    public static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The list is cast to ArrayList on every event, so any other list type there throws
        // ClassCastException. A listener that adds or removes entries during this loop can make
        // the iterator throw ConcurrentModificationException.
        for (ThirdpartyLifecycleListener listener : (ArrayList<ThirdpartyLifecycleListener>) ThirdpartyServiceRegistrationHandler.registeredCallbacks) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ThirdpartyLifecycleListener listener : (ArrayList<ThirdpartyLifecycleListener>) ThirdpartyServiceRegistrationHandler.registeredCallbacks) {
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ThirdpartyLifecycleListener listener : (ArrayList<ThirdpartyLifecycleListener>) ThirdpartyServiceRegistrationHandler.registeredCallbacks) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ThirdpartyLifecycleListener listener : (ArrayList<ThirdpartyLifecycleListener>) ThirdpartyServiceRegistrationHandler.registeredCallbacks) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ThirdpartyLifecycleListener listener : (ArrayList<ThirdpartyLifecycleListener>) ThirdpartyServiceRegistrationHandler.registeredCallbacks) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ThirdpartyLifecycleListener listener : (ArrayList<ThirdpartyLifecycleListener>) ThirdpartyServiceRegistrationHandler.registeredCallbacks) {
            listener.onActivityStopped(activity);
        }
    }
}
