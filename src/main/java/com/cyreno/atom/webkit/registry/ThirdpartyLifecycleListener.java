/*
 * Callback contract for third-party services. Only onReady must be implemented; onInit and the six
 * activity hooks default to doing nothing, so an implementer overrides just the events it needs.
 */
package com.cyreno.atom.webkit.registry;

import android.app.Activity;

public interface ThirdpartyLifecycleListener {

    default void onInit() {
    }

    void onReady();

    default void onActivityCreated(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }
}
